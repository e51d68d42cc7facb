/*
 * Builds the Swing components of the server admin window: a stats column with the player list, a
 * log view with a command line, and a set of command panels for world and server information,
 * settings, general and world toggles, item giving, assignments, user control and turtle options.
 * Every command panel follows one pattern: a BorderLayout container with a black titled line
 * border and two spacer labels on its north and west edges, holding a vertical BoxLayout column
 * that is filled top to bottom. Most controls are fields owned by EduServerGui, which this class
 * only sizes, captions and places, often through ComponentFactory, with starting states read from
 * EduServerSettings.getS() at build time. The general, world and give panels show only a notice
 * label when Version.getEduVersion() returns 0. The log builder also starts a daemon thread that
 * hands queued log events to the GUI.
 */
package veltavel.server.gui.servergui.components;

import com.mojang.util.QueueLogAppender;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.html.HTMLDocument;

import veltavel.common.EduEnums;
import veltavel.global.Version;
import veltavel.global.icons.IconFactory;
import veltavel.global.localization.Localization;
import veltavel.global.swing.HyperlinkListenerOpenUrl;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduAssignment;
import veltavel.server.EduAssignmentHelper;
import veltavel.server.EduJTextLimit;
import veltavel.server.EduServerSettings;
import veltavel.server.gui.servergui.EduServerGui;
import veltavel.server.gui.servergui.components.panels.PanelUserControl;

import net.minecraft.server.MinecraftServer;

import unnamed.ays;
import unnamed.de;
import unnamed.lt;
import unnamed.me;
import unnamed.mf;

/**
 * The Class PanelFactory.
 */
public class PanelFactory {

  /** The server GUI. */
  private EduServerGui serverGui;

  /** The translator. */
  private de translator = de.a();

  /** The server. */
  private lt server;

  /** Retrieve translated strings to display on the UI. */
  private String tr(String StringToBetranslated) {
    // Passes the key straight to de.a().a and returns its result; most border titles, labels and
    // tooltips in this class go through here, while the assignment column names use
    // Localization.getS().tr and a few titles are fixed strings.
    return de.a().a(StringToBetranslated);
  }

  /**
   * Built once in the constructor from the same serverGui; createCommandsUserControlPanel
   * delegates to it, so every call to that builder asks this one instance for its panel.
   */
  private PanelUserControl panelUserControl;

  /**
   * Create a new panel factory that creates the needed components for the EduGui.
   *
   * @param serverGui
   *          EduGUI for which the factory is running.
   * @param server
   *          Server for which the swing components will be created.
   */
  public PanelFactory(EduServerGui serverGui, lt server) {
    // Both references are kept for the builders below: serverGui supplies background colours,
    // fonts and the shared controls that get placed into panels, and server is handed to mf, me,
    // EduSlider and the command field's handler.
    this.serverGui = serverGui;
    this.server = server;
    panelUserControl = new PanelUserControl(serverGui);
  }

  /**
   * Creates a panel with stats and player list and returns it.
   * 
   * @return The stats and player list component
   */
  public JComponent getStatsComponent() {

    // Puts the mf view for the server at the top and the player list from getPlayerListComponent
    // in the centre, so the list takes whatever height remains; each call also builds a new me and
    // scroll pane.
    JPanel panel = new JPanel(new BorderLayout());
    panel.setBackground(serverGui.EduSouthBGColor);
    panel.add(new mf(server), BorderLayout.NORTH);
    panel.add(getPlayerListComponent(), BorderLayout.CENTER);
    panel.setBorder(new TitledBorder(new EtchedBorder(), tr("serverGui.stats")));
    return panel;
  }

  /**
   * Creates a scroll panel containing a list of all connected clients and returns it.
   * 
   * @return The player list component
   */
  public JComponent getPlayerListComponent() {
    // The me panel goes into a scroll pane whose vertical bar always shows and whose horizontal
    // bar appears only when the panel is wider than the viewport.
    me panel = new me(server);
    JScrollPane scrollpane =
        new JScrollPane(panel, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollpane.setBorder(new TitledBorder(new EtchedBorder(), tr("serverGui.players")));
    return scrollpane;
  }

  /**
   * Creates a scroll panel containing the logs and chats in the server and returns it.
   * 
   * @return The log and chat component
   */
  public JComponent getLogComponent() {
    // The log view sits in the centre of a BorderLayout and the command field along the bottom, so
    // the text area grows with the window while the input stays one line high.
    JPanel panel = new JPanel(new BorderLayout());
    final JTextArea jtextarea = new JTextArea();
    // The bare numbers are the ScrollPaneConstants values 22 (vertical bar always) and 30
    // (horizontal bar as needed), the same policies getPlayerListComponent names explicitly.
    final JScrollPane logfield = new JScrollPane(jtextarea, 22, 30);
    // Read-only, so the area shows only what the log thread hands over; typed input goes into the
    // field below instead.
    jtextarea.setEditable(false);
    jtextarea.setFont(serverGui.field_164249_a);
    final JTextField jtextfield = new JTextField();
    jtextfield.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent actionevent) {
        // Fires on Enter. The text is trimmed first, so input such as "  list  " goes on as
        // "list", and input made only of spaces is dropped without any call.
        String s = jtextfield.getText().trim();

        if (s.length() > 0) {
          // The trimmed line is passed to server.a together with MinecraftServer.I().
          server.a(s, MinecraftServer.I());
        }

        // Cleared in both branches, so an ignored blank entry also leaves an empty field.
        jtextfield.setText("");
      }
    });
    jtextarea.addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent focusevent) {}
    });
    panel.add(logfield, BorderLayout.CENTER);
    panel.add(jtextfield, BorderLayout.SOUTH);
    panel.setBorder(new TitledBorder(new EtchedBorder(), "Log and chat"));
    // Reads log events queued under the name ServerGuiConsole and passes each one, with the text
    // area and its scroll pane, to serverGui.func_164247_a; the loop ends only when
    // getNextLogEvent returns null.
    Thread thread = new Thread(new Runnable() {

      @Override
      public void run() {
        String s;

        while ((s = QueueLogAppender.getNextLogEvent("ServerGuiConsole")) != null) {
          serverGui.func_164247_a(jtextarea, logfield, s);
        }
      }
    });
    // As a daemon this reader does not keep the JVM alive on its own; setDaemon has to come before
    // start, because Thread rejects it once the thread is running.
    thread.setDaemon(true);
    thread.start();
    return panel;
  }

  /**
   * Creates a panel with world information and returns it
   * 
   * @return The world information component.
   */
  public JPanel createCommandsWorldInformationPanel() {
    // Outer container: a BorderLayout with the content column in the centre and two spacer labels
    // on its north and west edges, under a black line border titled with the translated heading.
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    // The fixed, untranslated name set here is separate from the translated border title, so it
    // stays the same in every language.
    jpanelcontainer.setName("World Information");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.worldInformation")));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    // PAGE_AXIS stacks children top to bottom in the order they are added: the info-and-buttons
    // block, two one-space spacer labels, then the welcome and MOTD row.
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
    JButton button;
    // 280 by 25 is the size given to the map-folder and world-details buttons; the two save
    // buttons further down reuse the height but are 150 wide.
    int buttonWidth = 280;
    int buttonHeight = 25;
    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    // The label holding one HTML line break acts as a top margin, and the next one, with ten
    // non-breaking spaces, as a left indent; every command panel in this class builds the same
    // pair.
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // =============================================================================================
    // Create first Panel with text to the world information
    // =============================================================================================
    JEditorPane jep = new JEditorPane("text/html", "");
    // The HTML body rule added below uses the family of the Label.font default and the hex form of
    // this same background colour, so together with setOpaque(false) the text matches plain labels
    // and shows no contrasting block.
    jep.setBackground(serverGui.EduSouthBGColor);
    jep.setEditable(false);
    jep.setBorder(null);
    jep.setOpaque(false);
    // Height cap for the info text: 120 covers the lines of most world types, and the template
    // branch raises it to 140 for its extra rows.
    jep.setMaximumSize(new Dimension(600, 120));
    jep.setAlignmentX(Component.LEFT_ALIGNMENT);
    // =============================================================================================
    // Rendering an HTML text into the used Panel. The text is HTML text mixed with all the
    // informations of the world
    // =============================================================================================
    // Register a stylesheet rule for the body:
    Font font = UIManager.getFont("Label.font");
    // create stylesheet
    String bodyRule =
        "body { " + "font-family: " + font.getFamily() + "; " + "font-size: " + "13pt;" + " background-color: "
            + serverGui.EduSouthBGColorHex + "; }";
    ((HTMLDocument) jep.getDocument()).getStyleSheet().addRule(bodyRule);

    // Drives both the text below and whether the world-details button is added; values are
    // compared as exact strings, and anything other than the five named types falls to the last
    // branch.
    String typeOfWorld = EduServerSettings.getS().world_type;

    String worldInfotext = "";

    // New worlds list the level type through the key "level.type." plus its value, so FLAT looks
    // up level.type.FLAT, and only FLAT adds the generator settings line.
    if (typeOfWorld.equals("WORLD_TYPE_NEW")) {
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s<br>", tr("serverGui.WorldType"), tr("serverGui.worldTypeNewWorld"));
      String levelType = EduServerSettings.getS().settingsServerProperties.getSettingLevelType();
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s<br>", tr("serverGui.newWorldType"), tr("level.type." + levelType));
      if (levelType.equals("FLAT")) {
        worldInfotext +=
            String.format("<b>%1$s</b>: %2$s", tr("serverGui.flatWorldGenerationCode"),
                EduServerSettings.getS().settingsServerProperties.getGeneratorSettings());
      }
    } else if (typeOfWorld.equals("WORLD_TYPE_SAVED")) {
      // Saved worlds show the type and serverGui.worldSaveName, each on its own line.
      worldInfotext += String.format("<b>%1$s</b>: %2$s", tr("serverGui.WorldType"), tr("serverGui.WorldTypeSavedWorld"));
      worldInfotext += String.format("<br><b>%1$s</b>: %2$s", tr("serverGui.saveName"), serverGui.worldSaveName);
    } else if (typeOfWorld.equals("WORLD_TYPE_TEMPLATE")) {
      // Picks the language suffix for the name entry in the map info file: with en_US active and
      // no name_en_US key, the lookup switches to name_en; any other language keeps its own key.
      String curLang = Localization.getS().getCurrentLanguage().getLangShort();
      if (curLang.equals("en_US")
          && Datahandler.iniGet(EduServerSettings.getS().pathMapInfoFile, "name_" + curLang) == null) {
        curLang = "en";
      }
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s", tr("serverGui.WorldType"), tr("serverGui.worldTypeTemplate"));
      // Name, authors and map version all come from the file at pathMapInfoFile and are printed as
      // read.
      worldInfotext +=
          String.format("<br><b>%1$s</b>: %2$s", tr("worldTemplateName"),
              Datahandler.iniGet(EduServerSettings.getS().pathMapInfoFile, "name_" + curLang));
      worldInfotext +=
          String.format("<br><b>%1$s</b>: %2$s", tr("worldtemplateAuthors"),
              Datahandler.iniGet(EduServerSettings.getS().pathMapInfoFile, "author"));
      worldInfotext +=
          String.format("<br><b>%1$s</b>: %2$s", tr("worldTemplateVersion"),
              Datahandler.iniGet(EduServerSettings.getS().pathMapInfoFile, "mapVersion"));
      jep.setMaximumSize(new Dimension(600, 140));
    } else if (typeOfWorld.equals("WORLD_TYPE_TUTORIAL")) {
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s", tr("serverGui.WorldType"), tr("serverGui.worldTypeTutorial"));
    } else if (typeOfWorld.equals("WORLD_TYPE_LASTPLAYED")) {
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s", tr("serverGui.WorldType"), tr("serverGui.worldTypeLastPlayed"));
    } else {
      // Any other stored world type, including an unrecognised string, is shown as the standalone
      // type.
      worldInfotext +=
          String.format("<b>%1$s</b>: %2$s", tr("serverGui.WorldType"), tr("serverGui.worldTypeStandalone"));
    }

    // The seed line starts with two breaks so it stands apart from the type lines; its value is
    // H() of the object returned by getWorldManager(0).
    String infoWorldSeed =
        String.format("<br><br>%1$s %2$s.", tr("serverGui.worldSeedIs"), MinecraftServer.I()
            .getWorldManager(0).H());

    String infoSpawnLocation = "";
    // c, d and e of the object returned by N() fill the three %d slots joined by dots, so values
    // 10, 64 and -5 print as 10.64.-5.
    ays world = MinecraftServer.I().getWorldManager(0).N();
    int spawnX = world.c();
    int spawnY = world.d();
    int spawnZ = world.e();
    infoSpawnLocation =
        String.format("<br>%1$s: %2$d.%3$d.%4$d", tr("serverGui.spawnPositionSetTo"), spawnX, spawnY, spawnZ);

    String infoLastSaved = "";
    // worldHasBeenSaved chooses between an age line and a not-yet-saved line; worldSaveTime and
    // worldSaveName are read only in the saved branch.
    if (serverGui.worldHasBeenSaved) {
      try {
        long timecheck = new Date().getTime();
        // The elapsed milliseconds are divided by 1000 and then by 60 with integer truncation, so
        // a save 150,000 ms ago shows 2 minutes and one under a minute ago shows 0.
        int minutesSinceSaved = ((int) (timecheck - serverGui.worldSaveTime.getTime())) / 1000 / 60;
        infoLastSaved =
            String.format("<br>%1$s <b>%2$s</b> %3$s: <b>%4$s</b>", tr("serverGui.worldHasBeenSaved"),
                Integer.toString(minutesSinceSaved), tr("serverGui.savedMinutesAgo"), serverGui.worldSaveName);
      } catch (Exception e) {
        // If the age cannot be worked out, for example when worldSaveTime is null, the line falls
        // back to naming the save without a time.
        e.printStackTrace();
        infoLastSaved = String.format("<br>%1$s: <b>%2$s</b>", tr("serverGui.worldHasBeenSavedWithName"), serverGui.worldSaveName);
      }
    } else {
      infoLastSaved = String.format("<br>%1$s.", tr("serverGui.worldNotYetSaved"));
    }

    // All parts are joined in a fixed order: type lines, seed, spawn, then save state, each later
    // part opening with its own break.
    jep.setText(worldInfotext + infoWorldSeed + infoSpawnLocation + infoLastSaved);


    // The button object is serverGui's own field, handed to ComponentFactory with the translated
    // caption, an empty string and the 280 by 25 size.
    JButton openMapFolder =
        ComponentFactory.createButton(serverGui.EduCommandsSettingsOpenMapFolder, tr("serverGui.openMapFolder"), "",
            buttonWidth, buttonHeight);


    // Holds the info text with the button row beneath it, stacked vertically and aligned to the
    // bottom.
    JPanel protectionButtons = new JPanel();
    protectionButtons.setBackground(serverGui.EduSouthBGColor);
    protectionButtons.setLayout(new BoxLayout(protectionButtons, BoxLayout.PAGE_AXIS));
    protectionButtons.setAlignmentY(Component.BOTTOM_ALIGNMENT);
    protectionButtons.add(jep);

    JPanel holder = new JPanel();
    holder.setLayout(new BoxLayout(holder, BoxLayout.X_AXIS));
    // The row is capped at 600 by 30; two 280-wide buttons plus the 20-pixel gap take 580, which
    // fits.
    holder.setMaximumSize(new Dimension(600, 30));
    holder.setBackground(serverGui.EduSouthBGColor);
    holder.setAlignmentX(Component.LEFT_ALIGNMENT);

    holder.add(openMapFolder);

    // Only template worlds get the gap and the world-details button; every other type shows the
    // map-folder button alone.
    if (typeOfWorld.equals("WORLD_TYPE_TEMPLATE")) {
      holder.add(Box.createRigidArea(new Dimension(20, 20)));

      button =
          ComponentFactory.createButton(serverGui.EduCommandsSettingsOpenWorldDetails,
              tr("serverGui.openWorldDetails"), "", buttonWidth, buttonHeight);

      holder.add(button);
    }

    protectionButtons.add(holder);
    jpanel.add(protectionButtons);

    // Blank one-space labels give vertical spacing in the BoxLayout; this one and the one added
    // just before the MOTD area both sit above the welcome row, because the row itself is added to
    // jpanel last.
    jpanel.add(new JLabel(" "));

    JPanel WorldWelcome = new JPanel();
    // X_AXIS places the welcome area and the MOTD area side by side with a 20-pixel gap between
    // them.
    WorldWelcome.setLayout(new BoxLayout(WorldWelcome, BoxLayout.X_AXIS));

    WorldWelcome.setBackground(serverGui.EduSouthBGColor);
    WorldWelcome.setAlignmentX(Component.LEFT_ALIGNMENT);
    WorldWelcome.setMinimumSize(new Dimension(500, 600));
    JPanel WelcomeArea = new JPanel();
    WelcomeArea.setLayout(new BoxLayout(WelcomeArea, BoxLayout.PAGE_AXIS));
    WelcomeArea.setBackground(serverGui.EduSouthBGColor);

    WelcomeArea.setMinimumSize(new Dimension(300, 600));
    WelcomeArea.setAlignmentY(Component.TOP_ALIGNMENT);

    JLabel WelcomeText = new JLabel(tr("serverGui.welcomeMessage"));
    WelcomeArea.add(WelcomeText);

    // The welcome field belongs to serverGui and is only sized and filled here; with equal minimum
    // and maximum of 280 by 60 the BoxLayout keeps it at that size, and line wrap lets longer text
    // break inside it.
    serverGui.EduCommandsWorldWelcomeMessage.setMaximumSize(new Dimension(280, 60));
    serverGui.EduCommandsWorldWelcomeMessage.setMinimumSize(new Dimension(280, 60));
    serverGui.EduCommandsWorldWelcomeMessage.setAlignmentX(Component.LEFT_ALIGNMENT);
    serverGui.EduCommandsWorldWelcomeMessage.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    serverGui.EduCommandsWorldWelcomeMessage.setToolTipText(tr("serverGui.welcomeToolTip"));
    serverGui.EduCommandsWorldWelcomeMessage.setLineWrap(true);
    // Loaded from the stored settings each time this panel is built, so building it again replaces
    // any unsaved text in the shared field.
    serverGui.EduCommandsWorldWelcomeMessage.setText(EduServerSettings.getS().settingsWorldHandler
        .getWelcomeMessage());
    // A Swing component has only one parent, so adding the shared field here removes it from any
    // container it was in before.
    WelcomeArea.add(serverGui.EduCommandsWorldWelcomeMessage);
    // The local holds what ComponentFactory returns for serverGui's shared save button, sized 150
    // wide, narrower than the 280 used above.
    JButton EduCommandsSettingsSaveWelcome =
        ComponentFactory.createButton(serverGui.EduCommandsSettingsSaveWelcome, tr("serverGui.saveWelcomMessage"),
            "", 150, buttonHeight);
    WelcomeArea.add(EduCommandsSettingsSaveWelcome);
    WorldWelcome.add(WelcomeArea);

    WorldWelcome.add(Box.createRigidArea(new Dimension(20, 20)));

    jpanel.add(new JLabel(" "));

    JPanel MOTDArea = new JPanel();
    MOTDArea.setBackground(serverGui.EduSouthBGColor);
    MOTDArea.setLayout(new BoxLayout(MOTDArea, BoxLayout.PAGE_AXIS));

    MOTDArea.setMinimumSize(new Dimension(300, 500));
    MOTDArea.setAlignmentY(Component.TOP_ALIGNMENT);

    JLabel MOTDText = new JLabel(tr("serverGui.MOTD"));
    MOTDArea.add(MOTDText);

    // The MOTD field is one row high at 24 pixels, against 60 for the welcome field, and its text
    // is likewise reloaded from settingsWorldHandler on every build.
    serverGui.EduCommandsSettingsMOTD.setMaximumSize(new Dimension(280, 24));
    serverGui.EduCommandsSettingsMOTD.setMinimumSize(new Dimension(280, 24));
    serverGui.EduCommandsSettingsMOTD.setAlignmentX(Component.LEFT_ALIGNMENT);
    serverGui.EduCommandsSettingsMOTD.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    serverGui.EduCommandsSettingsMOTD.setToolTipText(tr("serverGui.MOTDTooltip"));
    serverGui.EduCommandsSettingsMOTD.setText(EduServerSettings.getS().settingsWorldHandler.getMOTD());
    MOTDArea.add(serverGui.EduCommandsSettingsMOTD);
    JButton EduCommandsSettingsSaveMOTD =
        ComponentFactory.createButton(serverGui.EduCommandsSettingsSaveMOTD, tr("serverGui.saveMOTD"), "", 150,
            buttonHeight);

    MOTDArea.add(EduCommandsSettingsSaveMOTD);

    WorldWelcome.add(MOTDArea);

    // The welcome-and-MOTD row goes in last, below both spacers, and the whole content column then
    // fills the centre of the container.
    jpanel.add(WorldWelcome);
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with server information and returns it.
   * 
   * @return The server information panel.
   */
  public JPanel createCommandsInformationPanel() {
    // Built like the other command panels but holds a single HTML text block and no controls.
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("Server Information");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.serverInformation")));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
    int buttonWidth = 280;
    int buttonHeight = 25;
    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // =============================================================================================
    // Create first Panel with text to the login information
    // =============================================================================================
    String infotext1 = tr("serverGui.infotext1") + " <b>" + serverGui.ip + "</b>";
    // infotext1 ends with serverGui.ip in bold; infotext2 to infotext6 are raw translations joined
    // with no separator, so any breaks or links between them have to be part of the translated
    // text.
    String infotext2 = tr("serverGui.infotext2");
    String infotext3 = tr("serverGui.infotext3");
    String infotext4 = tr("serverGui.infotext4");
    String infotext5 = tr("serverGui.infotext5");
    String infotext6 = tr("serverGui.infotext6");
    // The pane renders HTML and is made non-editable; Swing fires hyperlink events only from a
    // JEditorPane that cannot be edited, which the listener attached below depends on. Its body
    // rule uses 11pt, against 13pt in the world information panel.
    JEditorPane jep = new JEditorPane("text/html", "");
    jep.setEditable(false);
    jep.setOpaque(false);
    jep.setBorder(null);
    jep.setBackground(serverGui.EduSouthBGColor);
    // =============================================================================================
    // Rendering an HTML text into the used Panel. The text is HTML text mixed with all the
    // informations of the server
    // =============================================================================================
    // Register a stylesheet rule for the body:
    Font font = UIManager.getFont("Label.font");
    // create stylesheet
    String bodyRule =
        "body { " + "font-family: " + font.getFamily() + "; " + "font-size: " + "11pt;" + " background-color: "
            + serverGui.EduSouthBGColorHex + "; }";
    ((HTMLDocument) jep.getDocument()).getStyleSheet().addRule(bodyRule);
    // set HTML string to the editor pane
    jep.setText(infotext1 + infotext2 + infotext3 + infotext4 + infotext5 + infotext6);
    jpanel.add(jep);
    // HyperlinkListenerOpenUrl receives activations of any links present in the translated text.
    jep.addHyperlinkListener(new HyperlinkListenerOpenUrl());
    jpanel.add(jep);
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with server settings and returns it.
   * 
   * @return The server settings panel.
   */
  public JPanel createCommandsSettingsPanel() {
    // Unlike the general, world and give panels, this one is built without checking
    // Version.getEduVersion(), so its controls always appear.
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("Settings");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.settings")));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
    JButton button;
    JButton toggleButton;
    int buttonWidth = 280;
    int buttonHeight = 25;
    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // ==============================================================================================
    // Change password
    // ==============================================================================================
    button =
        ComponentFactory.createButton(serverGui.EduCommandsSettingsChangeTeacherPassword,
            tr("serverGui.changePassword"), "", buttonWidth, buttonHeight);

    // The controls here are serverGui fields; ComponentFactory receives each with its caption,
    // size and, for checkboxes, the starting state, and returns what is added to the column.
    jpanel.add(button);
    // ==============================================================================================
    // Add empty space
    // ==============================================================================================
    JLabel innerLabel = new JLabel(" ");

    jpanel.add(innerLabel);
    // ==============================================================================================
    // "Store player with their alias?"
    // ==============================================================================================

    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsSettingsStoreWithAlias,
            tr("serverGui.storePlayersWithAlias"), EduServerSettings.getS().settingsServerHandler
                .getStorePlayersWithAlias(), buttonWidth, buttonHeight);
    // Starts from settingsServerHandler, while the online-mode box below reads
    // settingsServerProperties, so the two states come from different settings objects.
    jpanel.add(toggleButton);
    // ==============================================================================================
    // Online mode
    // ==============================================================================================


    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsSettingsOnlineMode, tr("serverGui.onlineMode"),
            EduServerSettings.getS().settingsServerProperties.getSettingOnlineMode(), buttonWidth, buttonHeight,
            tr("serverGui.onlineModeTip"));
    // Online mode is the only control on this panel that also gets a tooltip, passed as the extra
    // last argument.
    jpanel.add(toggleButton);
    // Add empty space at the end
    JLabel globalInfoLabel = new JLabel("<html><br></html>");

    // The closing HTML break leaves one line of space under the last checkbox.
    jpanel.add(globalInfoLabel);

    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with general functions and returns it.
   * 
   * @return The general function panel.
   */
  public JPanel createCommandsGeneralPanel() {
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("General");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.general")));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
    JButton button;
    JButton toggleButton;
    int buttonWidth = 280;
    int buttonHeight = 25;
    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // ==============================================================================================
    // Check if there is a valid license.
    // If there is no valid license then add a label that allows the teacher to purchase the license
    // If there is a valid license then display the general admin guis
    // ==============================================================================================
    if (Version.getEduVersion() == 0) {
      // When the version is 0 the column gets only this label; none of the serverGui controls in
      // the other branch are configured or placed.
      JLabel purchaseLabel = new JLabel(tr("serverGui.purchasePremium"));
      purchaseLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      jpanel.add(purchaseLabel);
    } else {
      // ==============================================================================================
      // Back to spawn
      // ==============================================================================================
      button =
          ComponentFactory.createButton(serverGui.EduCommandsGeneralBackToSpawn, tr("serverGui.teleportAllToSpawn"),
              "", buttonWidth, buttonHeight, tr("serverGui.teleportTip"));
      // The teleport button uses the checkbox size and takes an extra tooltip argument.
      jpanel.add(button);
      // ==============================================================================================
      // Freeze players
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralFreezePlayers,
              tr("serverGui.freezeAllStudents"), EduServerSettings.getS().settingsWorldHandler
                  .getGameStudentsFreezed(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverFreezeStudents"));
      // Each checkbox starts from a getter on settingsWorldHandler read when the panel is built;
      // this code does not refresh an already built panel when the settings change later.
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Mute players
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralMutePlayers,
              tr("serverGui.muteAllStudents"),
              EduServerSettings.getS().settingsWorldHandler.getGameStudentsMuted(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverMuteStudents"));

      jpanel.add(toggleButton);
      // ==============================================================================================
      // Teleport respawn
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralAllowStudentRespawn,
              tr("serverGui.allowStudentRespawn"), EduServerSettings.getS().settingsWorldHandler
                  .getGameStudentsCanTeleportToSpawn(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverStudentTeleport"));


      jpanel.add(toggleButton);
      // ==============================================================================================
      // Allow student unstuck
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralAllowStudentUnstuck,
              tr("serverGui.allowStudentUnstick"), EduServerSettings.getS().settingsWorldHandler
                  .getGameStudentsCanTeleportToSurface(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverStudentUnstuck"));

      jpanel.add(toggleButton);
      // ==============================================================================================
      // Enable PVP
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralPVP, tr("serverGui.pvp"),
              EduServerSettings.getS().settingsWorldHandler.getGamePVPEnabled(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverPvp"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Disable student building
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldStudentsCanBuild,
              tr("serverGui.studentsCanBuild"), !EduServerSettings.getS().settingsWorldHandler
                  .getWorldStudentBuildDisabled(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleStudentBuild"));
      // The stored flag means building is disabled, so it is negated: a stored true shows an
      // unchecked box.
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Keep inventory
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralKeepInventory,
              tr("serverGui.keepInventory"), MinecraftServer.I().d().O()
                  .b("keepInventory"), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverKeepInventory"));
      // This box reads a different source, the value b returns for the name keepInventory on
      // MinecraftServer.I().d().O(), rather than settingsWorldHandler.
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Allow student flying
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralStudentsCanFly,
              tr("serverGui.studentsCanFly"),
              EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverEnableStudentFly"));
      jpanel.add(toggleButton);
    }
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with world commands functions and returns it.
   * 
   * @return The world commands function panel.
   */
  public JPanel createCommandsWorldPanel() {
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("World");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.world")));

    JPanel jpanel = new JPanel();


    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));


    JButton button;
    JButton toggleButton;
    JComboBox dropDownList;



    int buttonWidth = 280;
    int buttonHeight = 25;

    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // ==============================================================================================
    // Check if there is a valid license.
    // If there is no valid license then add a label that allows the teacher to purchase the license
    // If there is a valid license then display the world game admin guis
    // ==============================================================================================
    if (Version.getEduVersion() == 0) {
      // Same gate as the general panel: with version 0 only the notice label is added and the
      // world controls are left unplaced.
      JLabel purchaseLabel = new JLabel(tr("serverGui.purchasePremium"));
      purchaseLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      jpanel.add(purchaseLabel);
    } else {
      // ==============================================================================================
      // Gamemode selector list
      // ==============================================================================================
      // Create string list containing all Minecraft gamemodes
      ArrayList<String> gamemodeEduList = new ArrayList<String>();
      // The counter follows the map's iteration order, so list positions run 0, 1, 2 and onward
      // whatever the keys are.
      int i = 0;
      for (Map.Entry<Integer, String> entry : EduEnums.gameModes.entrySet()) {
        gamemodeEduList.add(i++, tr("serverGui.gamemode") + ": " + tr(entry.getValue()));
      }
      // A stored game mode of 3 is shown as position 2; every other value is used as the selected
      // index directly, so it has to lie within the list built above.
      int gm = EduServerSettings.getS().settingsWorldHandler.getGameMode();
      if (gm == 3) {
        gm = 2;
      }

      // createCombobox receives serverGui's shared box, the label list, serverGui.itemListener,
      // the start index and the 280 by 25 size.
      dropDownList =
          ComponentFactory.createCombobox(serverGui.EduCommandsGeneralGameMode, gamemodeEduList,
              serverGui.itemListener, gm, buttonWidth, buttonHeight);
      jpanel.add(dropDownList);
      // Called only after createCombobox has set up the shared box with its starting index.
      serverGui.functionality.setGamemodeTooltipText(serverGui.EduCommandsGeneralGameMode);
      // ==============================================================================================
      // Difficulty selector list
      // ==============================================================================================
      // Create string list containing all Minecraft difficulties
      ArrayList<String> difficultyEduList =
          new ArrayList<String>();
      for (Map.Entry<Integer, String> entry : EduEnums.difficulties.entrySet()) {
        // Here the map key is used as the list index, so add only succeeds when the keys arrive in
        // order from 0, for example 0, 1, 2, 3; a gap or a key out of order makes ArrayList.add
        // throw.
        difficultyEduList.add(entry.getKey(), tr("serverGui.difficulty") + ": " + tr(entry.getValue()));
      }
      // Both comboboxes share serverGui.itemListener; the difficulty index is the stored value as
      // is, with no remapping like the one applied to the game mode.
      dropDownList =
          ComponentFactory
              .createCombobox(serverGui.EduCommandsGeneralDifficulty, difficultyEduList, serverGui.itemListener, EduServerSettings
                  .getS().settingsWorldHandler.getDifficulty(), buttonWidth, buttonHeight);
      jpanel.add(dropDownList);
      serverGui.functionality.setDifficultyTooltipText(serverGui.EduCommandsGeneralDifficulty);
      // ==============================================================================================
      // Disable weather
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldDisableWeather,
              tr("serverGui.enableWeather"), !EduServerSettings.getS().settingsWorldHandler.getWorldWeatherDisabled(),
              buttonWidth, buttonHeight, tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleWeather"));
      // Stored as weather disabled but shown as enable weather, hence the negation: a stored false
      // appears checked.
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Disable Fire
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldAllowFireAndTnt, tr("serverGui.allowFireTnt"),
              EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleFireTnt"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Disable monsters
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldMonsters, tr("serverGui.monsters"),
              EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleMonsters"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Disable Animals
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldAnimals, tr("serverGui.animals"),
              EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleAnimals"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Disable Villagers
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldVillagers, tr("serverGui.villagers"),
              EduServerSettings.getS().settingsWorldHandler.getWorldVillagersEnabled(), buttonWidth, buttonHeight, tr("MinecraftEdu.EduAdminGuiWorld.HoverToggleVillagers"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Allow generation of structures
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsWorldStructures,
              tr("serverGui.generateStructures"), EduServerSettings.getS().settingsWorldHandler
                  .getSettingGenerateStructures(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverGenerateStructures"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Allow Nether / Other Game Worlds
      // ==============================================================================================
      toggleButton =
          ComponentFactory.createCheckButton(serverGui.EduCommandsGeneralNether, tr("serverGui.nether"),
              EduServerSettings.getS().settingsWorldHandler.getGameAllowOtherDimensions(), buttonWidth, buttonHeight,
              tr("MinecraftEdu.EduAdminGuiGeneral.HoverAllowNether"));
      jpanel.add(toggleButton);
      // ==============================================================================================
      // Time Slider
      // ==============================================================================================
      jpanel.add(Box.createRigidArea(new Dimension(10, 10)));
      // Label above the row holding the time slider and its lock button.
      jpanel.add(new JLabel(tr("serverGui.TimeSlider")));
      try {
        int timeValue;
        // Values above 24000 are reduced modulo 24000 to fit the slider's range; 30000 becomes
        // 6000, while exactly 24000 is kept as 24000. The cast to int is applied before the
        // modulo.
        if (MinecraftServer.I().d().J() > 24000L) {
          timeValue = (int) MinecraftServer.I().d().J() % 24000;
        } else {
          timeValue = (int) MinecraftServer.I().d().J();
        }
        // The new slider replaces the serverGui field on each build and receives 0, 0, 24000, the
        // folded value, serverGui and server.
        serverGui.EduCommandsWorldTimeSlider = new EduSlider(0, 0, 24000, timeValue, serverGui, server);
      } catch (Exception e) {
        // On failure the trace is printed and building goes on; pnl then receives whatever
        // EduCommandsWorldTimeSlider held before.
        e.printStackTrace();
      }
      // Create a new panel holding the time slider and another button
      JPanel pnl = new JPanel();
      pnl.setAlignmentX(Component.LEFT_ALIGNMENT);
      // Left-aligned FlowLayout with 1-pixel horizontal and 5-pixel vertical gaps puts the slider
      // and the 50 by 50 lock button on one line inside the 600 by 70 cap.
      pnl.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 5));
      pnl.setMaximumSize(new Dimension(600, 70));
      pnl.setBackground(serverGui.EduSouthBGColor);
      pnl.add(serverGui.EduCommandsWorldTimeSlider);
      // Create a button for activating the timestop
      button =
          ComponentFactory.createCheckLockButton(serverGui.EduCommandsWorldLockTime, tr("serverGui.lockTime"),
              EduServerSettings.getS().settingsWorldHandler.getWorldSpeedFast(), 50, 50,
              tr("MinecraftEdu.EduAdminGuiWorld.HoverFreezeTime"));
      // A zero-point font keeps the translated caption from taking visible space on the 50 by 50
      // button.
      button.setFont(new Font("SansSerif", Font.PLAIN, 0));
      button.setHorizontalAlignment(SwingConstants.CENTER);
      // Add the button to the holder
      pnl.add(button);
      // add the holder to the global panel
      jpanel.add(pnl);
    }
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with give functions and returns it.
   * 
   * @return The give function panel.
   */
  public JPanel createCommandsGivePanel() {
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("Give");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.give")));

    JPanel jpanel = new JPanel();

    jpanel.setBackground(serverGui.EduSouthBGColor);

    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));

    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // ==============================================================================================
    // Define the width and the height for the various components
    // ==============================================================================================
    int buttonWidth = 280;
    int buttonHeight = 25;
    // ==============================================================================================
    // Check if there is a valid license.
    // If there is no valid license then add a label that allows the teacher to purchase the license
    // If there is a valid license then display the give cmds
    // ==============================================================================================
    if (Version.getEduVersion() == 0) {
      JLabel purchaseLabel = new JLabel(tr("serverGui.purchasePremium"));
      purchaseLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
      jpanel.add(purchaseLabel);
    } else {
      // ==============================================================================================
      // Add empty space
      // ==============================================================================================
      String emptyLineText = "<html><br></html>";
      // ==============================================================================================
      // Add "Item - ID" to the panel
      // ==============================================================================================
      JLabel description = new JLabel(tr("serverGui.itemNameID"));
      // Every label and field here is left-aligned; BoxLayout lines children up by their X
      // alignment, and mixing alignments would offset them from each other.
      description.setAlignmentX(Component.LEFT_ALIGNMENT);
      jpanel.add(description);
      serverGui.EduCommandsGiveItem.setAlignmentX(Component.LEFT_ALIGNMENT);
      ComponentFactory.setComponentSize(serverGui.EduCommandsGiveItem, buttonWidth, buttonHeight);
      // setDocument replaces the field's document, so text typed earlier is discarded; the values
      // passed are 30 for the item and user fields and 2 for the amount.
      serverGui.EduCommandsGiveItem.setDocument(new EduJTextLimit(30));
      jpanel.add(serverGui.EduCommandsGiveItem);
      // ==============================================================================================
      // Add "Amount" to the panel
      // ==============================================================================================
      description = new JLabel(tr("serverGui.amount"));
      description.setAlignmentX(Component.LEFT_ALIGNMENT);
      // Each emptyLineText label puts one blank HTML line between input groups.
      jpanel.add(new JLabel(emptyLineText));
      jpanel.add(description);
      // Create the inputfield for the amount
      serverGui.EduCommandsGiveAmount.setAlignmentX(Component.LEFT_ALIGNMENT);
      ComponentFactory.setComponentSize(serverGui.EduCommandsGiveAmount, buttonWidth, buttonHeight);
      jpanel.add(serverGui.EduCommandsGiveAmount);
      serverGui.EduCommandsGiveAmount.setDocument(new EduJTextLimit(2));
      // ==============================================================================================
      // Add "To user" to the panel
      // ==============================================================================================
      description = new JLabel(tr("serverGui.toUser"));
      description.setAlignmentX(Component.LEFT_ALIGNMENT);
      jpanel.add(new JLabel(emptyLineText));
      jpanel.add(description);
      serverGui.EduCommandsGiveToUser.setAlignmentX(Component.LEFT_ALIGNMENT);
      ComponentFactory.setComponentSize(serverGui.EduCommandsGiveToUser, buttonWidth, buttonHeight);
      serverGui.EduCommandsGiveToUser.setDocument(new EduJTextLimit(30));
      jpanel.add(serverGui.EduCommandsGiveToUser);
      // Create the button for giving the item to the clients
      serverGui.EduCommandsGiveToUserButton.setText(tr("serverGui.giveUser"));
      // The give buttons are serverGui fields captioned and coloured in place rather than through
      // ComponentFactory.createButton; setComponentSize gives them the same 280 by 25.
      serverGui.EduCommandsGiveToUserButton.setBackground(serverGui.EduSouthBGColor);
      ComponentFactory.setComponentSize(serverGui.EduCommandsGiveToUserButton, buttonWidth, buttonHeight);
      jpanel.add(new JLabel(emptyLineText));
      jpanel.add(serverGui.EduCommandsGiveToUserButton);
      // ==============================================================================================
      // Add give all
      // ==============================================================================================
      serverGui.EduCommandsGiveToAllButton.setText(tr("serverGui.giveAll"));
      serverGui.EduCommandsGiveToAllButton.setBackground(serverGui.EduSouthBGColor);
      ComponentFactory.setComponentSize(serverGui.EduCommandsGiveToAllButton, buttonWidth, buttonHeight);
      // Give-to-all follows give-to-user directly, with no spacer between the two buttons.
      jpanel.add(serverGui.EduCommandsGiveToAllButton);


    }
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Creates a panel with the assignment list and its buttons and returns it.
   * 
   * @return The assignment creator panel.
   */
  public JPanel createCommandsAssignmentPanel() {
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("Assignment");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        tr("serverGui.assignment")));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));

    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);

    // 153 wide because three buttons plus two 20-pixel gaps make 499, just inside the 500-pixel
    // cap on the button row.
    int buttonWidth = 153;
    int buttonHeight = 25;
    // ==============================================================================================
    // Add an Scrollpane and a Table
    // ==============================================================================================
    JScrollPane scrollPaneLeft = new JScrollPane();
    // Capped at 500 by 150, matching the 400 plus 100 column widths fixed below.
    scrollPaneLeft.setMaximumSize(new Dimension(500, 150));
    scrollPaneLeft.setAlignmentX(Component.LEFT_ALIGNMENT);
    // The table takes serverGui and exposes its model through getDataModel, which receives the
    // column names and the rows below.
    AssignmentJTable assignmentTable = new AssignmentJTable(serverGui);

    // ==============================================================================================
    // Filling the imported assignments to the table
    // ==============================================================================================
    scrollPaneLeft.setViewportView(assignmentTable);
    // The header is removed, so the column names set next serve only as the identifiers getColumn
    // looks up.
    assignmentTable.setAutoCreateColumnsFromModel(true);
    assignmentTable.setTableHeader(null);
    AssignmentTableModel datamodel = assignmentTable.getDataModel();
    // Column setup and loading share one try; if any step throws, for example getColumn not
    // finding LEFT, the trace is printed and the later steps, including adding rows, are skipped.
    try {
      assignmentTable.clearSelection();
      ArrayList<String> columns = new ArrayList<String>();
      columns.add(Localization.getS().tr("LEFT"));
      columns.add(Localization.getS().tr("RIGHT"));
      // The columns are set and the structure refreshed before getColumn looks them up by the
      // plain strings LEFT and RIGHT.
      datamodel.setColumns(columns);
      datamodel.refreshTableStructure();
      // LEFT is fixed at 400 and not resizable; RIGHT has both limits at 100, so although resizing
      // is allowed it stays 100 wide.
      assignmentTable.getColumn("LEFT").setMaxWidth(400);
      assignmentTable.getColumn("LEFT").setMinWidth(400);
      assignmentTable.getColumn("LEFT").setResizable(false);
      assignmentTable.getColumn("RIGHT").setMaxWidth(100);
      assignmentTable.getColumn("RIGHT").setMinWidth(100);
      assignmentTable.getColumn("RIGHT").setResizable(true);


      assignmentTable.setRowHeight(30);
      // getAllAssignments returns a raw list; each element is cast to EduAssignment, so an element
      // of another type throws ClassCastException, which the catch reports, leaving the rest of
      // the list unadded.
      ArrayList listAssignments = EduAssignmentHelper.getAllAssignments();
      for (Object assignmentObject : listAssignments) {
        EduAssignment assignment = (EduAssignment) assignmentObject;
        datamodel.addAssignment(assignment);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    jpanel.add(Box.createRigidArea(new Dimension(20, 15)));
    jpanel.add(scrollPaneLeft);
    JPanel holder = new JPanel();
    holder.setBackground(serverGui.EduSouthBGColor);
    holder.setLayout(new BoxLayout(holder, BoxLayout.LINE_AXIS));
    holder.setAlignmentX(Component.LEFT_ALIGNMENT);
    holder.setMaximumSize(new Dimension(500, 20));


    // ==============================================================================================
    // Create the Buttons now for the main state
    // ==============================================================================================
    serverGui.EduCommandsAssignmentSetAssignmentButton.setText(tr("serverGui.addAssignment"));
    serverGui.EduCommandsAssignmentSetAssignmentButton.setBackground(serverGui.EduSouthBGColor);
    // The icon path from IconFactory is resolved as a class resource; if getResource finds nothing
    // it returns null and the ImageIcon constructor fails outside the try, ending the build.
    serverGui.EduCommandsAssignmentSetAssignmentButton.setIcon(new ImageIcon(getClass().getResource(IconFactory.getSilkIconPath("add.png"))));
    ComponentFactory.setComponentSize(serverGui.EduCommandsAssignmentSetAssignmentButton, buttonWidth, buttonHeight);
    serverGui.EduCommandsAssignmentSetAssignmentButton.setHorizontalAlignment(JLabel.CENTER);
    
    holder.add(serverGui.EduCommandsAssignmentSetAssignmentButton);
    holder.add(Box.createRigidArea(new Dimension(20, 25)));

    serverGui.EduCommandsAssignmentModifyAssignmentButton.setText(tr("serverGui.modifyAssignment"));
    serverGui.EduCommandsAssignmentModifyAssignmentButton.setBackground(serverGui.EduSouthBGColor);
    serverGui.EduCommandsAssignmentModifyAssignmentButton.setIcon(new ImageIcon(getClass().getResource(IconFactory.getSilkIconPath("pencil.png"))));
    ComponentFactory.setComponentSize(serverGui.EduCommandsAssignmentModifyAssignmentButton, buttonWidth, buttonHeight);
    serverGui.EduCommandsAssignmentModifyAssignmentButton.setHorizontalAlignment(JLabel.CENTER);
    holder.add(serverGui.EduCommandsAssignmentModifyAssignmentButton);
    // Modify and remove start disabled; this method leaves only the add button enabled.
    serverGui.EduCommandsAssignmentModifyAssignmentButton.setEnabled(false);
    holder.add(Box.createRigidArea(new Dimension(20, 25)));


    serverGui.EduCommandsAssignmentRemoveAssignmentButton.setText(tr("serverGui.clearAssignment"));
    serverGui.EduCommandsAssignmentRemoveAssignmentButton.setBackground(serverGui.EduSouthBGColor);
    serverGui.EduCommandsAssignmentRemoveAssignmentButton.setIcon(new ImageIcon(getClass().getResource(IconFactory.getSilkIconPath("delete.png"))));
    ComponentFactory.setComponentSize(serverGui.EduCommandsAssignmentRemoveAssignmentButton, buttonWidth, buttonHeight);
    serverGui.EduCommandsAssignmentRemoveAssignmentButton.setHorizontalAlignment(JLabel.CENTER);
    holder.add(serverGui.EduCommandsAssignmentRemoveAssignmentButton);
    serverGui.EduCommandsAssignmentRemoveAssignmentButton.setEnabled(false);
    // Rigid areas give 15 pixels above the table, 20 between the table and the button row, and 40
    // below the row.
    jpanel.add(Box.createRigidArea(new Dimension(20, 20)));
    jpanel.add(holder);
    jpanel.add(Box.createRigidArea(new Dimension(20, 40)));


    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }

  /**
   * Delegates to the panelUserControl built in the constructor; any exception is printed and null
   * is returned, so a caller has to handle a null panel.
   */
  public JPanel createCommandsUserControlPanel() {
    try {
      JPanel panelPlayerControl = panelUserControl.createPanel();
      return panelPlayerControl;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Builds a column of toggles and two give buttons under a fixed, untranslated border title;
   * unlike the general, world and give panels it has no Version.getEduVersion() check.
   */
  public JPanel createCommandsCCEduPanel() {
    JPanel jpanelcontainer = new JPanel(new BorderLayout());
    jpanelcontainer.setBackground(serverGui.EduSouthBGColor);
    jpanelcontainer.setName("CCEdu");
    jpanelcontainer.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK),
        "ComputerCraftEdu"));
    JPanel jpanel = new JPanel();
    jpanel.setBackground(serverGui.EduSouthBGColor);
    jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));

    JButton button;
    JButton toggleButton;


    int buttonWidth = 280;
    int buttonHeight = 25;

    // =============================================================================================
    // Borders
    // =============================================================================================
    JLabel buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html><br></html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.NORTH);
    buttonLabelTop = new JLabel();
    buttonLabelTop.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
    jpanelcontainer.add(buttonLabelTop, BorderLayout.WEST);
    // ==============================================================================================
    // Enable Turtles
    // ==============================================================================================
    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsEnableTurtles, tr("serverGui.enableTurtles"),
            EduServerSettings.getS().settingsWorldHandler.getCCEduEnabled(), buttonWidth, buttonHeight);
    // Each toggle here starts from a getter on settingsWorldHandler, and none of them gets a
    // tooltip argument.
    jpanel.add(toggleButton);
    // ==============================================================================================
    // Give Remote Control
    // ==============================================================================================
    button =
        ComponentFactory.createButton(serverGui.EduCommandsGiveRemote, tr("serverGui.giveRemote"), "", buttonWidth,
            buttonHeight);
    // Remote and turtle buttons are plain buttons, shown in the order added, remote first.
    jpanel.add(button);
    button =
        ComponentFactory.createButton(serverGui.EduCommandsGiveTurtle, tr("serverGui.giveTurtle"), "", buttonWidth,
            buttonHeight);
    jpanel.add(button);
    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsFreezeTurtles, tr("serverGui.freezeTurtles"),
            EduServerSettings.getS().settingsWorldHandler.getStopAllTurtles(), buttonWidth, buttonHeight);

    jpanel.add(toggleButton);
    // The visual editor and suggestions boxes both show the negation of their stored flags,
    // getForceCodeView and getDisableIDE, so a stored false appears checked.
    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsEnableVisualEditor,
            tr("serverGui.enableVisualEditor"), !EduServerSettings.getS().settingsWorldHandler.getForceCodeView(),
            buttonWidth, buttonHeight);
    jpanel.add(toggleButton);

    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsEnableSuggestions, tr("serverGui.enableSuggestions"),
            !EduServerSettings.getS().settingsWorldHandler.getDisableIDE(), buttonWidth, buttonHeight);
    jpanel.add(toggleButton);
    toggleButton =
        ComponentFactory.createCheckButton(serverGui.EduCommandsTurtlesCanBuild,
            tr("serverGui.turtlesCanBuild"), EduServerSettings.getS().settingsWorldHandler.getTurtlesCanBuild(),
            buttonWidth, buttonHeight);
    jpanel.add(toggleButton);
    jpanelcontainer.add(jpanel);
    return jpanelcontainer;
  }
}
