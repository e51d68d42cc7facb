/*
 * Builds and runs the Swing control window for an lt instance, held in dedicatedServer.
 * createServerGUI picks a look and feel, builds the component, puts it in a frame and then
 * releases a latch. The constructor wires almost every button to one shared action listener and
 * gets its panels from PanelFactory. The two toggle buttons switch between two views: both rebuild
 * the component from scratch, keeping the north bar and adding either the log and stats components
 * or the tab column and the current tab panel. func_164247_a appends text to a text area from any
 * thread, but only after that latch is released, and it keeps the view pinned to the bottom when
 * it was already there.
 */
package veltavel.server.gui.servergui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyListener;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import veltavel.common.EduCommandEnums;
import veltavel.global.icons.IconFactory;
import veltavel.global.tools.CustomTextArea;
import veltavel.global.tools.CustomTextfield;
import veltavel.global.tools.GetOS;
import veltavel.server.EduGiveItemKeyAdapter;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerSettings;
import veltavel.server.EduServerStatusHelper;
import veltavel.server.gui.servergui.adapters.EduServerGuiComponentAdapter;
import veltavel.server.gui.servergui.adapters.EduServerGuiWindowAdapter;
import veltavel.server.gui.servergui.components.PanelFactory;
import veltavel.server.gui.servergui.functionality.CommandFunctions;
import veltavel.server.gui.servergui.listeners.EduServerGuiActionListener;
import veltavel.server.gui.servergui.listeners.EduServerGuiItemListener;

import unnamed.de;
import unnamed.lq;
import unnamed.lt;

/**
 * The component itself is what goes into the frame, and its BorderLayout regions are cleared and
 * refilled on every view switch, so the panels it shows live in fields rather than in the layout.
 */
public class EduServerGui extends JComponent {

    // [MinecraftEdu] define Look & Feel colors and Font
    public static final Font field_164249_a = new Font("Monospaced", 0, 12);
    /**
     * The north and south colours are also kept as hex strings for HTML use; each string matches
     * its Color, e.g. 178,196,211 written in hex is B2,C4,D3.
     */
    public static Color EduNorthBGColor = new Color(178, 196, 211);
    public static String EduNorthBGColorHex = "#B2C4D3";
    public static Color EduSouthBGColor = new Color(196, 210, 222);
    public static String EduSouthBGColorHex = "#C4D2DE";
    // [MinecraftEdu] init
    public lq settings;
    /**
     * The button that halts the server.
     */
    public JButton buttonStopServer = new JButton();
    public JButton buttonSaveMap = new JButton();
    public JToggleButton buttonAdvancedSettings = new JToggleButton();
    public JToggleButton buttonCommands = new JToggleButton();
    public JEditorPane ipLabel = new JEditorPane("text/html", "");
    public JLabel saveLabel = new JLabel();
    public JLabel serverStatusImageLabel = new JLabel("", EduServerStatusHelper.imageRed, JLabel.LEFT);
    /**
     * the name of the world
     */
    public JComboBox textfieldSaveName = new JComboBox();
    /**
     * Built once in the constructor and kept here while the commands view is shown, so the
     * advanced view can put the same instances back without rebuilding them.
     */
    public JComponent logComponent;
    public JComponent statsComponent;
    /**
     * The panel shown in the CENTER region of the commands view; refreshCurrentCommandsPanel
     * replaces it with a rebuilt panel chosen by its name.
     */
    public JPanel currentCommandsTab;
    public String ip = "";
    // [MinecraftEdu] new buttons !
    public JButton EduCommandsTabInformation = new JButton();
    public JButton EduCommandsTabWorldInformation = new JButton();
    public JButton EduCommandsTabSettings = new JButton();
    public JButton EduCommandsSettingsChangeLanguage = new JButton();
    public JButton EduCommandsSettingsChangeTeacherPassword = new JButton();
    public JButton EduCommandsSettingsSaveMOTD = new JButton();
    public CustomTextfield EduCommandsSettingsMOTD = new CustomTextfield(30);
    public JButton EduCommandsSettingsStoreWithAlias = new JButton();
    public JButton EduCommandsSettingsOpenMapFolder = new JButton();
    public JButton EduCommandsSettingsOpenWorldDetails = new JButton();
    public JButton EduCommandsSettingsOnlineMode = new JButton();
    public JButton EduCommandsTabGeneral = new JButton();
    public JComboBox EduCommandsGeneralGameMode = new JComboBox();
    public JComboBox EduCommandsGeneralDifficulty = new JComboBox();
    public JButton EduCommandsGeneralBackToSpawn = new JButton();
    public JButton EduCommandsGeneralFreezePlayers = new JButton();
    public JButton EduCommandsGeneralMutePlayers = new JButton();
    public JButton EduCommandsGeneralKeepInventory = new JButton();
    public JButton EduCommandsGeneralStudentsCanFly = new JButton();
    public JButton EduCommandsGeneralAllowStudentRespawn = new JButton();
    public JButton EduCommandsGeneralAllowStudentUnstuck = new JButton();
    public JButton EduCommandsGeneralNether = new JButton();
    public JButton EduCommandsGeneralPVP = new JButton();
    public JButton EduCommandsTabWorld = new JButton();
    public JButton EduCommandsWorldLockTime = new JButton();
    public JButton EduCommandsWorldDisableWeather = new JButton();
    public JButton EduCommandsWorldAllowFireAndTnt = new JButton();
    public JButton EduCommandsWorldStudentsCanBuild = new JButton();
    public JSlider EduCommandsWorldTimeSlider = new JSlider();
    public JButton EduCommandsWorldMonsters = new JButton();
    public JButton EduCommandsWorldAnimals = new JButton();
    public JButton EduCommandsWorldVillagers = new JButton();
    public JButton EduCommandsWorldStructures = new JButton();
    public CustomTextArea EduCommandsWorldWelcomeMessage = new CustomTextArea(90);
    public JButton EduCommandsSettingsSaveWelcome = new JButton();
    public JButton EduCommandsTabGive = new JButton();
    public JTextField EduCommandsGiveItem = new JTextField();
    public JTextField EduCommandsGiveAmount = new JTextField();
    public JTextField EduCommandsGiveToUser = new JTextField();
    public JButton EduCommandsGiveToUserButton = new JButton();
    public JButton EduCommandsGiveToAllButton = new JButton();
    public JButton EduCommandsTabAssignment = new JButton();
    public JButton EduCommandsTabUserControl = new JButton();
    public JTextField EduCommandsAssignmentTitle = new JTextField();
    public JTextPane EduCommandsAssignmentDescription = new JTextPane();
    public JButton EduCommandsAssignmentSetAssignmentButton = new JButton();
    public JButton EduCommandsAssignmentRemoveAssignmentButton = new JButton();
    public JButton EduCommandsAssignmentModifyAssignmentButton = new JButton();
    public JButton EduCommandsTabCCEdu = new JButton();
    public JButton EduCommandsEnableTurtles = new JButton();
    public JButton EduCommandsGiveRemote = new JButton();
    public JButton EduCommandsGiveTurtle = new JButton();
    public JButton EduCommandsFreezeTurtles = new JButton();
    public JButton EduCommandsEnableVisualEditor = new JButton();
    public JButton EduCommandsEnableSuggestions = new JButton();
    public JButton EduCommandsTurtlesCanBuild = new JButton();
    /**
     * Starts true and is changed only by enableCCEdu, together with the CCEdu tab button's state.
     */
    public boolean cceduInstalled = true;
    public EduServerGuiActionListener actionListener;
    public EduServerGuiItemListener itemListener;
    public CommandFunctions functionality;
    public PanelFactory panelFactory;
    public EduServerGuiBaseComponents baseGuiComponents;
    // [MinecraftEdu] tools
    public EduServerGuiHelperThread helperThread;
    /**
     * Created during field initialization, so the timer receives this before the constructor body
     * has run and before any panel exists.
     */
    public EduServerGUITimer timer = new EduServerGUITimer(this);
    public de tr = de.a();
    // give menu
    public JPopupMenu popupmenuGiveItems = new JPopupMenu("MENU");
    /**
     * Set in the constructor to an EduGiveItemKeyAdapter built around popupmenuGiveItems and
     * EduCommandsGiveItem.
     */
    public KeyListener textInputListener;
    public static EduServerGui getServerGUI;
    // [MinecraftEdu] end
    public boolean justStarted = true;
    public static boolean worldHasBeenSaved = false;
    public static String worldSaveName = "";
    public static Date worldSaveTime;
    public static boolean isGuiVisible = false;
    public lt dedicatedServer;

    /**
     * Calls de.a() afresh on each use instead of reading the tr field, and returns whatever its a
     * gives for the string.
     */
    private String tr(String StringToBetranslated) {
        return de.a().a(StringToBetranslated);
    }

    public static void createServerGUI(final lt server) {
        try {
            // When GetOS reports 2, Nimbus is used if it is installed; on any other value the
            // platform's system look and feel is used instead.
            if (GetOS.getOS() == 2) {
                UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();
                int count = lookAndFeels.length;
                for (int index = 0; index < count; ++index) {
                    UIManager.LookAndFeelInfo info = lookAndFeels[index];
                    if ("Nimbus".equals(info.getName())) {
                        UIManager.setLookAndFeel(info.getClassName());
                        Font labelFont = UIManager.getFont("Label.font");
                        // Sets the Nimbus default font to a plain (style 0) font with the name and
                        // size of the label font, so the labels' typeface carries over without
                        // bold or italic.
                        UIManager.getLookAndFeelDefaults().put("defaultFont", new Font(labelFont.getFontName(), 0, labelFont.getSize()));
                        break;
                    }
                }
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception exception) {
        }
        // Any failure while setting the look and feel is swallowed above, so the GUI is still
        // built with whatever look and feel is active.
        final EduServerGui minecraftservergui = new EduServerGui(server);
        // Set after the constructor returns but before the frame exists, so anything reading the
        // flag in between sees true before a window shows.
        isGuiVisible = true;
        final JFrame frame = new JFrame(EduServerSettings.getS().getTitleText());
        frame.setIconImage(IconFactory.getApplicationIcon("server"));
        frame.add(minecraftservergui);
        frame.pack();
        frame.setLocationRelativeTo((Component) null);
        frame.setVisible(true);
        frame.addWindowListener(new EduServerGuiWindowAdapter(server));
        // In debug mode the configured point replaces the centring done by setLocationRelativeTo.
        if (EduServerSettings.getS().debugWindowSize) {
            frame.setLocation(EduServerSettings.getS().debugWindowPointPos);
        }
        frame.addComponentListener(new EduServerGuiComponentAdapter(frame));
        // Mode 0 is DO_NOTHING_ON_CLOSE, so the close button does not dispose the frame on its
        // own; any reaction comes from the window listener added above.
        frame.setDefaultCloseOperation(0);
        // Releases every thread blocked in func_164247_a. It runs only once the frame is packed
        // and visible, so log text is never inserted into a component that has not been laid out.
        minecraftservergui.latch.countDown();
    }

    /**
     * The listeners, command functions, panel factory and base components are all created before
     * the try block because each later step asks them for components or registers them on buttons.
     */
    public EduServerGui(lt server) {

        // init MinecraftEdu Functions
        EduServerFunctions.setTeacherPassword(true);

        //Set the tooltip interval / When do Tooltips pop up
        ToolTipManager.sharedInstance().setInitialDelay(0); //0 millis

        dedicatedServer = server;

        this.setPreferredSize(new Dimension(854, 480));
        this.setLayout(new BorderLayout());

        actionListener = new EduServerGuiActionListener(this, server);
        itemListener = new EduServerGuiItemListener(this);
        functionality = new CommandFunctions(this, server);
        panelFactory = new PanelFactory(this, dedicatedServer);
        baseGuiComponents = new EduServerGuiBaseComponents(this);

        try {
            // ##### -- give item popup menu ##### //
            popupmenuGiveItems.setFocusable(false);
            // ##### -- base components ##### //
            // create component for logs and stats
            logComponent = panelFactory.getLogComponent();
            // The log and stats components are built here and stored in fields, and those fields
            // are what the advanced view later puts back.
            statsComponent = panelFactory.getStatsComponent();

            // add on GUI
            add(logComponent, BorderLayout.CENTER);
            add(statsComponent, BorderLayout.WEST);


            // Detaches the log and stats components just added; they stay referenced in their
            // fields and return only when the advanced view is selected.
            this.removeAll();
            // add action listeners
            buttonSaveMap.addActionListener(actionListener);
            buttonAdvancedSettings.addActionListener(actionListener);
            buttonStopServer.addActionListener(actionListener);
            buttonCommands.addActionListener(actionListener);
            // [MinecraftEdu] new buttons
            EduCommandsTabInformation.addActionListener(actionListener);
            EduCommandsTabWorldInformation.addActionListener(actionListener);
            EduCommandsTabSettings.addActionListener(actionListener);
            EduCommandsSettingsChangeLanguage.addActionListener(actionListener);
            EduCommandsSettingsChangeTeacherPassword.addActionListener(actionListener);
            EduCommandsSettingsSaveMOTD.addActionListener(actionListener);
            EduCommandsSettingsStoreWithAlias.addActionListener(actionListener);
            EduCommandsSettingsOpenMapFolder.addActionListener(actionListener);
            EduCommandsSettingsOpenWorldDetails.addActionListener(actionListener);
            EduCommandsSettingsOnlineMode.addActionListener(actionListener);
            EduCommandsTabGeneral.addActionListener(actionListener);
            EduCommandsGeneralBackToSpawn.addActionListener(actionListener);
            EduCommandsGeneralFreezePlayers.addActionListener(actionListener);
            EduCommandsGeneralMutePlayers.addActionListener(actionListener);
            EduCommandsGeneralKeepInventory.addActionListener(actionListener);
            EduCommandsGeneralStudentsCanFly.addActionListener(actionListener);
            EduCommandsGeneralAllowStudentRespawn.addActionListener(actionListener);
            EduCommandsGeneralAllowStudentUnstuck.addActionListener(actionListener);
            EduCommandsGeneralNether.addActionListener(actionListener);
            EduCommandsGeneralPVP.addActionListener(actionListener);
            EduCommandsTabWorld.addActionListener(actionListener);
            EduCommandsWorldLockTime.addActionListener(actionListener);
            EduCommandsWorldDisableWeather.addActionListener(actionListener);
            EduCommandsWorldAllowFireAndTnt.addActionListener(actionListener);
            EduCommandsWorldStudentsCanBuild.addActionListener(actionListener);
            EduCommandsSettingsSaveWelcome.addActionListener(actionListener);
            EduCommandsWorldMonsters.addActionListener(actionListener);
            EduCommandsWorldAnimals.addActionListener(actionListener);
            EduCommandsWorldVillagers.addActionListener(actionListener);
            EduCommandsWorldStructures.addActionListener(actionListener);
            EduCommandsTabGive.addActionListener(actionListener);
            EduCommandsGiveToUserButton.addActionListener(actionListener);
            EduCommandsGiveToAllButton.addActionListener(actionListener);
            EduCommandsTabAssignment.addActionListener(actionListener);
            EduCommandsTabUserControl.addActionListener(actionListener);
            EduCommandsAssignmentSetAssignmentButton.addActionListener(actionListener);
            EduCommandsAssignmentRemoveAssignmentButton.addActionListener(actionListener);
            EduCommandsAssignmentModifyAssignmentButton.addActionListener(actionListener);
            EduCommandsTabCCEdu.addActionListener(actionListener);
            EduCommandsEnableTurtles.addActionListener(actionListener);
            EduCommandsGiveRemote.addActionListener(actionListener);
            EduCommandsGiveTurtle.addActionListener(actionListener);
            EduCommandsFreezeTurtles.addActionListener(actionListener);
            EduCommandsEnableVisualEditor.addActionListener(actionListener);
            EduCommandsEnableSuggestions.addActionListener(actionListener);
            EduCommandsTurtlesCanBuild.addActionListener(actionListener);

            // add MinecraftEduNorthComponent
            this.add(baseGuiComponents.getMinecraftEduNorthComponent(), BorderLayout.NORTH);

            // end Serverstart
            this.validate();
            this.repaint();

            // Runs only after the north bar is laid out, passing the server itself as the second
            // argument.
            dedicatedServer.a(EduCommandEnums.ORIG_CMD_SERVERSAVEON, dedicatedServer); // turn on saving

            // get Instance Listener
            textInputListener = new EduGiveItemKeyAdapter(popupmenuGiveItems, EduCommandsGiveItem);
            // The give-item key adapter is attached to the item field only, so only keys typed
            // there reach the popup.
            EduCommandsGiveItem.addKeyListener(textInputListener);
            // static gui server public
            getServerGUI = this;

            // listener for resizing
            this.addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    // Keeps the component at least 100 by 100 pixels, e.g. a resize to 80 by 300
                    // is turned into 100 by 300, while sizes above the floor are set back
                    // unchanged.
                    EduServerGui.this.setSize(Math.max(100, EduServerGui.this.getWidth()), Math.max(100, EduServerGui.this.getHeight()));
                }
            });

            // set default commandstab & set to Information panel
            setCurrentCommandsTab(panelFactory.createCommandsInformationPanel());

            // start helperthread
            helperThread = new EduServerGuiHelperThread(this);
            // Started last, so the helper thread sees a GUI whose listeners, panels and static
            // reference are already set.
            helperThread.start();
        } catch (Exception exception) {
            // A failure here is only printed, so construction goes on to the default-view step
            // below with whatever was built so far.
            exception.printStackTrace();
        }

        // set default panel
        buttonAdvancedSettings.setSelected(false);
        buttonCommands.setSelected(true);
        // Because buttonCommands is selected just above, this call does rebuild the layout, giving
        // the commands view as the starting screen.
        buttonCommandsActionPerformed();
    }

    private JComponent getEduCommandsComponent() {
        // Goes through getCurrentCommandsTab, so an information panel is created if no tab has
        // been set yet.
        JPanel EduCommandsComponent = getCurrentCommandsTab();
        return EduCommandsComponent;
    }

    private void addEduNorthComponent() {
        this.add(baseGuiComponents.getMinecraftEduNorthComponent(), BorderLayout.NORTH);
        // validate and repaint are needed after adding to a container that may already be on
        // screen; without them the new layout would not show until the next resize.
        this.validate();
        this.repaint();
    }

    private void addAdvancedSettingComponents() {
        // Callers run removeAll first, so these fill the CENTER and WEST regions that the commands
        // view used.
        this.add(logComponent, BorderLayout.CENTER);
        this.add(statsComponent, BorderLayout.WEST);
        this.validate();
        this.repaint();

    }

    private void addCommandComponents() {
        // add West Panel
        this.add(baseGuiComponents.getEduTabCommandsComponent(), BorderLayout.WEST);
        // add Center Panel (from current tab)
        this.add(getEduCommandsComponent(), BorderLayout.CENTER);
        this.validate();
        this.repaint();
    }

    public void buttonAdvancedSettingsActionPerformed() {
        // Acts only when the toggle is now selected; clicking an already selected toggle deselects
        // it and leaves the current layout as it is. Clearing the other toggle keeps only one view
        // marked as active.
        if (buttonAdvancedSettings.isSelected()) {
            this.removeAll();
            addEduNorthComponent();
            addAdvancedSettingComponents();
            buttonCommands.setSelected(false);
        }

    }

    public void buttonCommandsActionPerformed() {
        // Same rule as the advanced view: the component is rebuilt only when this toggle is
        // selected, and the advanced toggle is then cleared.
        if (buttonCommands.isSelected()) {
            this.removeAll();
            addEduNorthComponent();
            addCommandComponents();
            buttonAdvancedSettings.setSelected(false);
        }

    }

    /**
     * execute command in server console
     */
    public void executeCommandInServer(String cmd) {
        // Passes cmd unchanged, together with the server instance, to the object returned by J().
        dedicatedServer.J().a(dedicatedServer, cmd);
    }

    // ##### current commands tab ##### //
    public JPanel getCurrentCommandsTab() {
        // Creates the information panel lazily, so the first read always returns a panel instead
        // of null.
        if (currentCommandsTab == null) {
            currentCommandsTab = panelFactory.createCommandsInformationPanel();
        }
        return currentCommandsTab;
    }

    public void setCurrentCommandsTab(JPanel panel) {
        // Whatever the null check builds is overwritten on the next line, so the field always ends
        // up holding the argument, null included.
        if (currentCommandsTab == null) {
            currentCommandsTab = panelFactory.createCommandsInformationPanel();
        }
        currentCommandsTab = panel;

    }

    public void refreshCurrentCommandsPanel() {
        // Rebuilds the tab by matching its name, e.g. a tab named "World" is replaced by a fresh
        // createCommandsWorldPanel result. A null name or an unmatched name keeps the same panel
        // object but still re-lays it out below, while "Give" returns before any relayout. A null
        // currentCommandsTab is not checked here.
        if (currentCommandsTab.getName() != null) {
            if (currentCommandsTab.getName().equals("Give")) {
                // give tab refresh not needed
                return;
            } else if (currentCommandsTab.getName().equals("Settings")) {
                currentCommandsTab = panelFactory.createCommandsSettingsPanel();
            } else if (currentCommandsTab.getName().equals("General")) {
                currentCommandsTab = panelFactory.createCommandsGeneralPanel();
            } else if (currentCommandsTab.getName().equals("World")) {
                currentCommandsTab = panelFactory.createCommandsWorldPanel();
            } else if (currentCommandsTab.getName().equals("Assignment")) {
                currentCommandsTab = panelFactory.createCommandsAssignmentPanel();
            } else if (currentCommandsTab.getName().equals("World Information")) {
                currentCommandsTab = panelFactory.createCommandsWorldInformationPanel();
            } else if (currentCommandsTab.getName().equals("User Control")) {
                currentCommandsTab = panelFactory.createCommandsUserControlPanel();
            } else if (currentCommandsTab.getName().equals("CCEdu")) {
                currentCommandsTab = panelFactory.createCommandsCCEduPanel();
            }
        }
        // re-add to ADVANCED
        if (buttonAdvancedSettings.isSelected()) return;
        // re-add to commands
        buttonCommandsActionPerformed();
    }


    public void startTimer() {
        // The timer starts only when a tab exists and has a name, so an unnamed panel never starts
        // it.
        if (currentCommandsTab == null) {
            return;
        }
        if (currentCommandsTab.getName() == null) {
            return;
        }
        timer.startTimer();

    }

    public void enableCCEdu(boolean value) {
        // Hides the CCEdu tab button and disables it as well, so it can neither be seen nor
        // clicked, and records the state in cceduInstalled.
        EduCommandsTabCCEdu.setEnabled(value);
        EduCommandsTabCCEdu.setVisible(value);
        cceduInstalled = value;

    }

    /**
     * return dedicatedserver instance
     */
    public static lt getDedicatedServer(EduServerGui gui) {
        // Static accessor that simply reads the field of the given instance.
        return gui.dedicatedServer;
    }
    // ##### current commands tab ##### //

    private CountDownLatch latch = new CountDownLatch(1);

    /**
     * Off the event thread, the call waits for the latch and then re-posts itself to the event
     * thread with the same arguments; there the await returns immediately and the text is
     * appended.
     */
    public void func_164247_a(final JTextArea textArea, final JScrollPane scrollPane, final String text) {
        try {
            latch.await();
        } catch (InterruptedException interruptedexception) {
            ;
        }
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    func_164247_a(textArea, scrollPane, text);
                }
            });
        } else {
            Document document = textArea.getDocument();
            JScrollBar jscrollbar = scrollPane.getVerticalScrollBar();
            boolean flag = false;
            // Auto-scroll is considered only when the text area is the scroll pane's own view;
            // otherwise flag stays false and the scroll position is not changed.
            if (scrollPane.getViewport().getView() == textArea) {
                // The scroll is counted as near the bottom when value plus visible height plus
                // four font heights (12 times 4 = 48 pixels) exceeds the maximum; e.g. value 500,
                // height 200 gives 748 > 740, so it follows the text, while value 400 gives 648,
                // so it stays put.
                flag = (double) jscrollbar.getValue() + jscrollbar.getSize().getHeight() + (double) (field_164249_a.getSize() * 4) > (double) jscrollbar.getMaximum();
            }
            try {
                // The text is appended at the current end of the document with no attributes, and
                // the near-bottom check is made before the insert so the added length does not
                // affect it.
                document.insertString(document.getLength(), text, (AttributeSet) null);
            } catch (BadLocationException badlocationexception) {
                ;
            }
            if (flag) {
                // The scroll bar model clamps the value to its largest allowed position, so
                // Integer.MAX_VALUE moves the view to the very bottom, wherever the new end lies.
                jscrollbar.setValue(Integer.MAX_VALUE);
            }
        }
    }
}
