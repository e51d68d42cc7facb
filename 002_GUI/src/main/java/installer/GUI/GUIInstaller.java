/*
 * Builds and drives the installer's wizard window: six panels share one CardLayout above a fixed
 * Back/Continue row, and the int field page, stepped by the Continue and Back handlers, is handed
 * to PageNavigator.showPage to pick what is shown. The constructor must first build every
 * component in initComponents, then create PageNavigator with this frame, then fill in the default
 * install path and the language list, because the listeners attached during construction reach
 * into those fields. Choosing a language runs localization again over every labelled component
 * through Localization.trC. The other handlers gate Continue on the license choice, toggle
 * component check boxes from their labels, and on the finish card open web pages, exit, or start
 * the installed launcher, while main sets the Nimbus look and feel before queueing an
 * InstallerStarter task on the event dispatch thread.
 */
package installer.GUI;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.TitledBorder;

import installer.GUI.config.BuildFlags;
import installer.GUI.control.PageNavigator;
import veltavel.global.Application;
import veltavel.global.InstallerPaths;
import veltavel.global.Urls;
import veltavel.global.Version;
import veltavel.global.files.FileHelper;
import veltavel.global.icons.IconFactory;
import veltavel.global.localization.Localization;
import veltavel.global.localization.tools.Language;
import veltavel.global.threads.ThreadOpenURL;
import veltavel.global.tools.GetOS;

/**
 * PageNavigator and every listener object are constructed with a reference to this frame, so its
 * non-private component fields and its page counter are reachable from them as well as from its
 * own handlers.
 */
public class GUIInstaller extends JFrame {

    /**
     * Assigned in the constructor only after initComponents has run, so it is still null while
     * components are being built; the continue, back, location and launch handlers all go through
     * it and rely on that order.
     */
    PageNavigator pageNavigator;

    /**
     * Order matters here: components first, then centring (which needs the size that pack gave the
     * frame), then PageNavigator, then the install path and language list, then the first page and
     * the English default.
     */
    public GUIInstaller() {
        initComponents();
        // initComponents ends with pack(), so the frame already has its final size here; because
        // the frame's own root pane is not showing yet, setLocationRelativeTo places the window at
        // the centre of the screen.
        setLocationRelativeTo(getRootPane());
        // Same light blue (178, 196, 211) that initComponents gives the frame and most cards,
        // applied to the content pane so the area between the card panel and the button row
        // matches.
        getContentPane().setBackground(new Color(178, 196, 211));
        // Built here rather than at the field declaration so that it receives a frame whose
        // components all exist.
        pageNavigator = new PageNavigator(this);

        // Default install location: base directory + separator + "minecraftedu"
        String loc = InstallerPaths.getBaseDirectory().getAbsolutePath();
        // A separator is added unless the path already ends in one of the checked endings. For
        // example, "/home/user" becomes "/home/user" + FileHelper.fileSeparator + "minecraftedu", while
        // a drive root ending in "\" gets no doubled separator.
        if (!loc.endsWith("/") && !loc.endsWith("\\")) {
            loc += FileHelper.fileSeparator;
        }
        loc += "minecraftedu";
        // locationField is not editable, so this text stays the shown install path until the
        // Select Location button hands the choice to PageNavigator.
        locationField.setText(loc);

        // Empties the combo before filling it; with the list empty, the first addItem below is
        // what selects index 0.
        languageComboBox.removeAllItems();
        // Items are added in list order so that combo index i matches getAvailableLanguages().get(i), which
        // languageComboBoxActionPerformed relies on. Adding the first item to the empty combo
        // selects it, and that fires the action listener, so the window is localized for that
        // entry while the list is still being filled.
        for (Language e : Localization.getS().getAvailableLanguages()) {
            languageComboBox.addItem(e.getLangName() + " (" + e.getCountryName() + ")");
        }
        
        // In an update build the page counter starts at 3 instead of 0; later Continue and Back
        // presses step from that value, and Back can still step down from it to 0.
        if(BuildFlags.isUpdate) {
            page = 3;
        }
        // Shows the starting page through PageNavigator; the English search below runs afterwards,
        // and the language handler it triggers switches the CardLayout straight to the language
        // card without changing page.
        pageNavigator.showPage(page);

        // Picks the first entry whose text contains "English" as the default; if no entry contains
        // it, the entry selected while the combo was filled stays selected. setSelectedIndex fires
        // the combo's action event even when that index is already selected, so the window is
        // localized again for the chosen entry.
        for (int i = 0; i < languageComboBox.getItemCount(); i++) {
            // Prints each entry, prefixed with ": ", to standard output while searching; this
            // happens once per entry up to and including the match.
            System.out.println(": " + languageComboBox.getItemAt(i).toString());
            if (languageComboBox.getItemAt(i).toString().contains("English")) {
                languageComboBox.setSelectedIndex(i);
                break;
            }
        }
        // Loads the window icon under the name "installer" through IconFactory, after the first
        // page and the language are in place.
        setIconImage(IconFactory.getApplicationIcon("installer"));

    }

    /**
     * Index of the current wizard page. Field initializers run before the constructor body, so it
     * is already 0 when the constructor checks BuildFlags.isUpdate, even though it is declared
     * below the constructor. Within this class only the constructor and the Continue and Back
     * handlers change it, and Back never takes it below 0.
     */
    int page = 0;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JTable table;
    /**
     * Holds the agree and disagree radio buttons so that at most one of them is selected; neither
     * is selected when the card is built.
     */
    private javax.swing.ButtonGroup licenseGroup; // license group
    /**
     * Public fields can be reached by any code holding this frame, such as the PageNavigator
     * created with it; the package-private ones only by classes in installer.GUI.
     */
    public javax.swing.JLabel fileSizeLabel1;
    public javax.swing.JCheckBox launcherCheckBox;
    public javax.swing.JLabel shortcutLabel;
    javax.swing.JLabel launcherLabel; // launcher label

    public javax.swing.JLabel serverToolLabel; // server tool label
    public javax.swing.JCheckBox serverToolCheckBox; // server tool checkbox
    public javax.swing.JCheckBox shortcutCheckBox;
    public javax.swing.JEditorPane unzipLogPane;
    public javax.swing.JLabel unzippingLabel; // label "unzipping files"
    public javax.swing.JLabel fileSizeLabel2; // size label 2
    public javax.swing.JLabel fileSizeLabel3;
    public javax.swing.JEditorPane licensePane;

    public javax.swing.JProgressBar progressBar; // unzip progress bar
    /**
     * Raw JComboBox whose entries are the plain strings "language (country)" built in the
     * constructor, in the same order as Localization's language list.
     */
    public javax.swing.JComboBox languageComboBox;
    public javax.swing.JButton selectLocationButton;
    /**
     * Enabled and disabled by the license handlers, and made visible again by every Back press.
     */
    public javax.swing.JButton continueButton;
    public javax.swing.JButton backButton;
    /**
     * Holds all six cards under the names cardSelectLanguage, cardHelp, cardLicense,
     * cardComponents, cardInstall and cardFinish; the title of its TitledBorder is rewritten by
     * the language handler.
     */
    public javax.swing.JPanel cardPanel;
    public javax.swing.JRadioButton agreeButton;
    javax.swing.JRadioButton disagreeButton;
    public javax.swing.JEditorPane helpPane;
    JButton gettingStartedButton;
    JButton closeButton;
    JButton launchButton;
    JButton changelogButton;
    JLabel installCompleteLabel2;
    JLabel installCompleteLabel1;
    public javax.swing.JTextField locationField;
    javax.swing.JLabel noteLabel;
    JLabel pleaseReadLabel;
    JLabel selectComponentsLabel;
    JLabel installLocationLabel;
    JLabel selectLanguageLabel;
    JLabel languageInfoLabel;

    JPanel finishPanel;
    private javax.swing.JPanel locationPanel;
    private javax.swing.JPanel componentsPanel;
    private javax.swing.JPanel componentsGridPanel;
    private JPanel languagePanel;
    private javax.swing.JPanel helpPanel;
    private javax.swing.JPanel licensePanel;
    private javax.swing.JScrollPane helpScrollPane;
    private javax.swing.JScrollPane licenseScrollPane;
    private javax.swing.JScrollPane logScrollPane;
    private javax.swing.JPanel componentsCardPanel;
    private JPanel installPanel;

    /**
     * Creates every component, builds each card's GroupLayout or GridBagLayout, adds the cards to
     * cardPanel in order and wires each control to a listener object constructed with this frame.
     * The text set on components here is later passed through Localization.trC by the language
     * handler. It ends with pack(), so the frame's size comes from these preferred sizes before
     * the constructor centres it.
     */
    private void initComponents() {

        tableScrollPane = new javax.swing.JScrollPane();
        table = new javax.swing.JTable();
        licenseGroup = new javax.swing.ButtonGroup();
        continueButton = new javax.swing.JButton();
        backButton = new javax.swing.JButton();
        cardPanel = new javax.swing.JPanel();
        languagePanel = new javax.swing.JPanel();
        selectLanguageLabel = new javax.swing.JLabel();
        languageComboBox = new javax.swing.JComboBox();
        languageInfoLabel = new javax.swing.JLabel();
        helpPanel = new javax.swing.JPanel();
        helpScrollPane = new javax.swing.JScrollPane();
        helpPane = new javax.swing.JEditorPane();
        licensePanel = new javax.swing.JPanel();
        pleaseReadLabel = new javax.swing.JLabel();
        licenseScrollPane = new javax.swing.JScrollPane();
        licensePane = new javax.swing.JEditorPane();
        disagreeButton = new javax.swing.JRadioButton();
        agreeButton = new javax.swing.JRadioButton();
        componentsCardPanel = new javax.swing.JPanel();
        locationPanel = new javax.swing.JPanel();
        selectComponentsLabel = new javax.swing.JLabel();
        componentsPanel = new javax.swing.JPanel();
        componentsGridPanel = new javax.swing.JPanel();
        shortcutCheckBox = new javax.swing.JCheckBox();
        launcherLabel = new javax.swing.JLabel();
        fileSizeLabel1 = new javax.swing.JLabel();
        launcherCheckBox = new javax.swing.JCheckBox();
        shortcutLabel = new javax.swing.JLabel();
        fileSizeLabel3 = new javax.swing.JLabel();
        serverToolCheckBox = new javax.swing.JCheckBox();
        serverToolLabel = new javax.swing.JLabel();
        fileSizeLabel2 = new javax.swing.JLabel();
        noteLabel = new javax.swing.JLabel();
        installLocationLabel = new javax.swing.JLabel();
        locationField = new javax.swing.JTextField();
        selectLocationButton = new javax.swing.JButton();
        installPanel = new javax.swing.JPanel();

        progressBar = new javax.swing.JProgressBar();
        unzippingLabel = new javax.swing.JLabel();
        logScrollPane = new javax.swing.JScrollPane();
        unzipLogPane = new javax.swing.JEditorPane();

        finishPanel = new JPanel();
        installCompleteLabel1 = new javax.swing.JLabel();
        gettingStartedButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        changelogButton = new javax.swing.JButton();
        installCompleteLabel2 = new javax.swing.JLabel();
        launchButton = new javax.swing.JButton();

        table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        },
                new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tableScrollPane.setViewportView(table);

        // Closing the window exits the JVM, the same effect as the Close button on the finish
        // card.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("MinecraftEdu Installer");

        setBackground(new java.awt.Color(178, 196, 211));
        // Not resizable, so the size that pack() computes at the end of this method stays the
        // window size for the whole run.
        setResizable(false);

        continueButton.setText("Continue");
        // Each control gets its own listener class built with this frame; the handler methods
        // below are package-private, so listener classes in the same package are able to call
        // them.
        continueButton.addActionListener(new ContinueListener(this));

        backButton.setText("Back");
        backButton.addActionListener(new BackListener(this));

        cardPanel.setBackground(new java.awt.Color(178, 196, 211));
        // The title given to this titled border is replaced by the language handler with
        // tr("TitleSelectLanguage"). Justification 2 is TitledBorder.CENTER, position 0 is
        // DEFAULT_POSITION, and font style 1 is bold.
        cardPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createTitledBorder(""), "SelectLanguageTitle", 2, 0, new java.awt.Font("Tahoma", 1, 13))); // NOI18N
        // The 580 px width is what the main layout uses; its height is overridden there by a
        // preferred 456 px, which is what pack() uses.
        cardPanel.setPreferredSize(new java.awt.Dimension(580, 500));
        // CardLayout shows the first card added, the language panel, until show is called on it.
        cardPanel.setLayout(new java.awt.CardLayout());

        languagePanel.setBackground(new java.awt.Color(178, 196, 211));

        selectLanguageLabel.setText("SelectLanguage");

        languageComboBox.addMouseListener(new LanguageMouseListener(this));
        
        languageComboBox.addItemListener(new LanguageItemListener(this));
        // This action listener fires both when the user picks an entry and when the constructor
        // adds the first item or calls setSelectedIndex, so localization follows every selection
        // change.
        languageComboBox.addActionListener(new LanguageActionListener(this));

        languageInfoLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        languageInfoLabel.setText("labelSelectLanguageInfotext");
        languageInfoLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        // Language card: the info label across the top at a fixed 212 px height, then the
        // "SelectLanguage" label and the combo, held between side gaps of 132 and 148 px; the
        // combo's preferred width is 280 px.
        javax.swing.GroupLayout languagePanelLayout = new javax.swing.GroupLayout(languagePanel);
        languagePanel.setLayout(languagePanelLayout);
        languagePanelLayout.setHorizontalGroup(
                languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(languagePanelLayout.createSequentialGroup()
                .addGap(132, 132, 132)
                .addGroup(languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(languageComboBox, 0, 280, Short.MAX_VALUE)
                .addGroup(languagePanelLayout.createSequentialGroup()
                .addGap(95, 95, 95)
                .addComponent(selectLanguageLabel)
                .addGap(0, 79, Short.MAX_VALUE)))
                .addGap(148, 148, 148))
                .addGroup(languagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(languageInfoLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        languagePanelLayout.setVerticalGroup(
                languagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, languagePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(languageInfoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 212, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                .addComponent(selectLanguageLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(languageComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(115, 115, 115))
        );

        // The language card is added first, which is why CardLayout shows it before any show call.
        cardPanel.add(languagePanel, "cardSelectLanguage");

        helpPanel.setBackground(new java.awt.Color(178, 196, 211));

        // HTML content type, so help text set on this pane is rendered as HTML; the pane is pinned
        // at 500 by 500 as its minimum, preferred and maximum size.
        helpPane.setContentType("text/html"); // NOI18N
        helpPane.setEditable(false);
        helpPane.setMaximumSize(new java.awt.Dimension(500, 500));
        helpPane.setMinimumSize(new java.awt.Dimension(500, 500));
        helpPane.setPreferredSize(new java.awt.Dimension(500, 500));
        helpScrollPane.setViewportView(helpPane);

        javax.swing.GroupLayout helpPanelLayout = new javax.swing.GroupLayout(helpPanel);
        helpPanel.setLayout(helpPanelLayout);
        helpPanelLayout.setHorizontalGroup(
                helpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(helpScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
        );
        helpPanelLayout.setVerticalGroup(
                helpPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(helpScrollPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 419, Short.MAX_VALUE)
        );

        cardPanel.add(helpPanel, "cardHelp");
        helpPanel.getAccessibleContext().setAccessibleName("");

        licensePanel.setBackground(new java.awt.Color(178, 196, 211));

        pleaseReadLabel.setText("PleaseReadCarefully");

        licensePane.setContentType("text/html"); // NOI18N
        licensePane.setEditable(false);
        licenseScrollPane.setViewportView(licensePane);

        disagreeButton.setBackground(new java.awt.Color(178, 196, 211));
        // Both radio buttons join licenseGroup; their handlers below enable and disable Continue.
        licenseGroup.add(disagreeButton);
        disagreeButton.setText("LicenseDisagreed");
        disagreeButton.addActionListener(new DisagreeListener(this));

        agreeButton.setBackground(new java.awt.Color(178, 196, 211));
        licenseGroup.add(agreeButton);
        agreeButton.setText("LicenseAgreed");
        agreeButton.addActionListener(new AgreeListener(this));

        javax.swing.GroupLayout licensePanelLayout = new javax.swing.GroupLayout(licensePanel);
        licensePanel.setLayout(licensePanelLayout);
        licensePanelLayout.setHorizontalGroup(
                licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(licensePanelLayout.createSequentialGroup()
                .addComponent(pleaseReadLabel)
                .addGap(0, 0, Short.MAX_VALUE))
                .addComponent(licenseScrollPane)
                .addGroup(licensePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(agreeButton)
                .addComponent(disagreeButton))
                .addContainerGap(445, Short.MAX_VALUE))
        );
        licensePanelLayout.setVerticalGroup(
                licensePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(licensePanelLayout.createSequentialGroup()
                .addComponent(pleaseReadLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(licenseScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(agreeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(disagreeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        cardPanel.add(licensePanel, "cardLicense");

        componentsCardPanel.setBackground(new java.awt.Color(178, 196, 211));

        locationPanel.setBackground(new java.awt.Color(178, 196, 211));
        // Etched titled border with an empty title around the components and location section;
        // font style 1 is bold.
        locationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(new javax.swing.border.EtchedBorder(), "", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 1, 12))); // NOI18N

        selectComponentsLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        selectComponentsLabel.setText("SelectInstallComponents");

        // White box with an etched border that sets the component grid off from the blue card.
        componentsPanel.setBackground(new java.awt.Color(255, 255, 255));
        componentsPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        componentsGridPanel.setBackground(new java.awt.Color(255, 255, 255));
        // Three-column GridBagLayout of check box, label and file size. Row 0 holds
        // shortcutCheckBox with launcherLabel and fileSizeLabel1, row 1 serverToolCheckBox with
        // serverToolLabel and fileSizeLabel2, row 2 launcherCheckBox with shortcutLabel and
        // fileSizeLabel3.
        componentsGridPanel.setLayout(new java.awt.GridBagLayout());

        shortcutCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        // Always ticked and disabled, so the row 0 entry can't be deselected; its label and size
        // are drawn in grey (162, 161, 161) below.
        shortcutCheckBox.setSelected(true);
        shortcutCheckBox.setEnabled(false);

        // gridx 0 with gridy left at RELATIVE puts this first component at column 0, row 0; the
        // next two, with both coordinates RELATIVE, follow it to the right in columns 1 and 2.
        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        componentsGridPanel.add(shortcutCheckBox, gridBagConstraints);

        // Grey text marks the row whose check box is fixed on; fileSizeLabel1 uses the same grey.
        launcherLabel.setForeground(new java.awt.Color(162, 161, 161));
        launcherLabel.setText("MinecraftEduLauncher");
        launcherLabel.addMouseListener(new LauncherLabelMouseListener(this));

        java.awt.GridBagConstraints gridBagConstraints_1 = new java.awt.GridBagConstraints();
        gridBagConstraints_1.anchor = java.awt.GridBagConstraints.WEST;
        componentsGridPanel.add(launcherLabel, gridBagConstraints_1);

        fileSizeLabel1.setForeground(new java.awt.Color(162, 161, 161));
        fileSizeLabel1.setText("FileSizeHere1");

        java.awt.GridBagConstraints gridBagConstraints_3 = new GridBagConstraints();
        gridBagConstraints_3.anchor = GridBagConstraints.EAST;
        // weightx 1.0 on the size column gives column 2 all extra width, and the EAST anchor
        // pushes each size label to the right edge of the box, while columns 0 and 1 keep their
        // preferred widths.
        gridBagConstraints_3.weightx = 1.0;
        componentsGridPanel.add(fileSizeLabel1, gridBagConstraints_3);

        launcherCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        launcherCheckBox.setSelected(true);

        // Row 2, column 0; ticked by default and, unlike row 0, changeable by the user.
        java.awt.GridBagConstraints gridBagConstraints_4 = new GridBagConstraints();
        gridBagConstraints_4.gridx = 0;
        gridBagConstraints_4.gridy = 2;
        gridBagConstraints_4.anchor = GridBagConstraints.WEST;
        componentsGridPanel.add(launcherCheckBox, gridBagConstraints_4);

        shortcutLabel.setText("MinecraftEduShortcut");
        // shortcutLabelMouseClicked toggles launcherCheckBox, the box that shares row 2 with this
        // label.
        shortcutLabel.addMouseListener(new ShortcutLabelMouseListener(this));

        java.awt.GridBagConstraints gridBagConstraints_2 = new java.awt.GridBagConstraints();
        gridBagConstraints_2.gridx = 1;
        gridBagConstraints_2.gridy = 2;
        gridBagConstraints_2.anchor = java.awt.GridBagConstraints.WEST;
        componentsGridPanel.add(shortcutLabel, gridBagConstraints_2);

        fileSizeLabel3.setText("FileSizeHere3");

        java.awt.GridBagConstraints gridBagConstraints_5 = new GridBagConstraints();
        gridBagConstraints_5.gridx = 2;
        gridBagConstraints_5.gridy = 2;
        gridBagConstraints_5.anchor = GridBagConstraints.EAST;
        gridBagConstraints_5.weightx = 1.0;
        componentsGridPanel.add(fileSizeLabel3, gridBagConstraints_5);

        serverToolCheckBox.setBackground(new java.awt.Color(255, 255, 255));
        // Unticked by default, since setSelected is never called on it here.
        serverToolCheckBox.addMouseListener(new ShortcutCheckMouseListener(this));
        serverToolCheckBox.addActionListener(new ShortcutCheckActionListener(this));

        java.awt.GridBagConstraints gridBagConstraints_6 = new GridBagConstraints();
        gridBagConstraints_6.gridx = 0;
        gridBagConstraints_6.gridy = 1;
        gridBagConstraints_6.anchor = GridBagConstraints.WEST;
        componentsGridPanel.add(serverToolCheckBox, gridBagConstraints_6);

        serverToolLabel.setText("MinecraftEduServerTool");
        // serverToolLabelMouseClicked toggles serverToolCheckBox, the box that shares row 1 with
        // this label.
        serverToolLabel.addMouseListener(new ServerToolLabelMouseListener(this));

        java.awt.GridBagConstraints gridBagConstraints_7 = new GridBagConstraints();
        gridBagConstraints_7.gridx = 1;
        gridBagConstraints_7.gridy = 1;
        gridBagConstraints_7.anchor = GridBagConstraints.WEST;
        componentsGridPanel.add(serverToolLabel, gridBagConstraints_7);

        fileSizeLabel2.setText("FileSizeHere2");

        java.awt.GridBagConstraints gridBagConstraints_8 = new GridBagConstraints();
        gridBagConstraints_8.gridx = 2;
        gridBagConstraints_8.gridy = 1;
        gridBagConstraints_8.anchor = GridBagConstraints.EAST;
        gridBagConstraints_8.weightx = 1.0;
        componentsGridPanel.add(fileSizeLabel2, gridBagConstraints_8);

        // The grid gets a preferred 484 by 102 px inside the white box, with container gaps on
        // both sides.
        javax.swing.GroupLayout componentsPanelLayout = new javax.swing.GroupLayout(componentsPanel);
        componentsPanel.setLayout(componentsPanelLayout);
        componentsPanelLayout.setHorizontalGroup(
                componentsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, componentsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(componentsGridPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                .addContainerGap())
        );
        componentsPanelLayout.setVerticalGroup(
                componentsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(componentsGridPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
        );

        // Plain style (0), 10 pt, a smaller note under the components heading.
        noteLabel.setFont(new java.awt.Font("Tahoma", 0, 10)); // NOI18N
        noteLabel.setText("NoteGraydedComponents");

        installLocationLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        installLocationLabel.setText("InstallLocation");

        // Read-only, so the user can change the path only through the Select Location button.
        locationField.setEditable(false);

        selectLocationButton.setText("SelectLocation");
        selectLocationButton.addActionListener(new SelectLocationListener(this));

        // Vertical order: components heading, note, component box, a stretchable gap with a
        // preferred 121 px that absorbs extra height, then the location heading and the field
        // beside the button, which is fixed at 134 px wide.
        javax.swing.GroupLayout locationPanelLayout = new javax.swing.GroupLayout(locationPanel);
        locationPanel.setLayout(locationPanelLayout);
        locationPanelLayout.setHorizontalGroup(
                locationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(locationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(locationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, locationPanelLayout.createSequentialGroup()
                .addComponent(locationField)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(selectLocationButton, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addComponent(componentsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(locationPanelLayout.createSequentialGroup()
                .addGroup(locationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(selectComponentsLabel)
                .addComponent(noteLabel)
                .addComponent(installLocationLabel))
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        locationPanelLayout.setVerticalGroup(
                locationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(locationPanelLayout.createSequentialGroup()
                .addGap(28, 28, 28)
                .addComponent(selectComponentsLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(noteLabel)
                .addGap(18, 18, 18)
                .addComponent(componentsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 121, Short.MAX_VALUE)
                .addComponent(installLocationLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(locationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(selectLocationButton)
                .addComponent(locationField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(35, 35, 35))
        );

        // Wraps locationPanel with standard container gaps on every side, so its etched border
        // sits inside the card.
        javax.swing.GroupLayout componentsCardPanelLayout = new javax.swing.GroupLayout(componentsCardPanel);
        componentsCardPanel.setLayout(componentsCardPanelLayout);
        componentsCardPanelLayout.setHorizontalGroup(
                componentsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(componentsCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(locationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        componentsCardPanelLayout.setVerticalGroup(
                componentsCardPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, componentsCardPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(locationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        cardPanel.add(componentsCardPanel, "cardComponents");

        installPanel.setBackground(new java.awt.Color(178, 196, 211));

        unzippingLabel.setText("UnzippingFiles");

        unzipLogPane.setContentType("text\\plain");
        unzipLogPane.setEditable(false);
        logScrollPane.setViewportView(unzipLogPane);

        // Install card: the "UnzippingFiles" label 63 px from the top, then the progress bar at a
        // fixed 28 px height and the log pane at a fixed 179 px height, both as wide as the card
        // less its container gaps.
        javax.swing.GroupLayout InstallPanelLayout = new javax.swing.GroupLayout(installPanel);
        installPanel.setLayout(InstallPanelLayout);
        InstallPanelLayout.setHorizontalGroup(
                InstallPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, InstallPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(InstallPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                .addComponent(logScrollPane)
                .addComponent(progressBar, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, InstallPanelLayout.createSequentialGroup()
                .addComponent(unzippingLabel)
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        InstallPanelLayout.setVerticalGroup(
                InstallPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(InstallPanelLayout.createSequentialGroup()
                .addGap(63, 63, 63)
                .addComponent(unzippingLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(logScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 179, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(106, Short.MAX_VALUE))
        );

        cardPanel.add(installPanel, "cardInstall");

        finishPanel.setBackground(new java.awt.Color(178, 196, 211));

        installCompleteLabel1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        installCompleteLabel1.setText("InstallingComplete1");
        installCompleteLabel1.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        gettingStartedButton.setText("OpenGettingStartedPage");
        gettingStartedButton.addActionListener(new GettingStartedListener(this));

        closeButton.setText("CloseInstaller");
        closeButton.addActionListener(new CloseListener(this));

        changelogButton.setText("OpenChangelog");
        changelogButton.addActionListener(new ChangelogListener(this));

        installCompleteLabel2.setText("InstallingComplete2");

        launchButton.setText("CloseInstallerAndOpenLauncher");
        launchButton.addActionListener(new LaunchListener(this));

        // Finish card: two completion labels stacked at the top, then the buttons in the order
        // changelog, getting started, launch, close. The buttons share a non-resizable parallel
        // group, so each stretches to the width of the widest (a preferred 296 px for three of
        // them), and side gaps with preferred sizes of 124 and 130 px place the column.
        javax.swing.GroupLayout finishPanelLayout = new javax.swing.GroupLayout(finishPanel);
        finishPanel.setLayout(finishPanelLayout);
        finishPanelLayout.setHorizontalGroup(
                finishPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(finishPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(finishPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(finishPanelLayout.createSequentialGroup()
                .addComponent(installCompleteLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, finishPanelLayout.createSequentialGroup()
                .addComponent(installCompleteLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, finishPanelLayout.createSequentialGroup()
                .addGap(0, 124, Short.MAX_VALUE)
                .addGroup(finishPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                .addComponent(closeButton, javax.swing.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                .addComponent(gettingStartedButton, javax.swing.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                .addComponent(changelogButton, javax.swing.GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                .addComponent(launchButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(130, 130, 130))))
        );
        finishPanelLayout.setVerticalGroup(
                finishPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(finishPanelLayout.createSequentialGroup()
                .addGap(47, 47, 47)
                .addComponent(installCompleteLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(installCompleteLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(88, 88, 88)
                .addComponent(changelogButton)
                .addGap(18, 18, 18)
                .addComponent(gettingStartedButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                .addComponent(launchButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeButton)
                .addGap(77, 77, 77))
        );

        cardPanel.add(finishPanel, "cardFinish");

        // Content pane: cardPanel fills the width; below it Back (116 px) and Continue (103 px)
        // sit right-aligned, 19 px from the right edge, on a shared baseline.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(cardPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(backButton, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(continueButton, javax.swing.GroupLayout.PREFERRED_SIZE, 103, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(cardPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(backButton)
                .addComponent(continueButton))
                .addContainerGap())
        );

        // Fixes the frame size from the preferred sizes above; the constructor centres the window
        // only after this, because centring needs that size.
        pack();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Looks for an installed look and feel named "Nimbus" and stops at the first match; if
        // none is installed, the default look and feel stays and nothing is logged.
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is logged at SEVERE with no message, and start-up continues with the
            // look and feel unchanged.
            Logger.getLogger(GUIInstaller.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(GUIInstaller.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(GUIInstaller.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(GUIInstaller.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Queued only after the look and feel is set, so Swing components created from here on, on
        // the event dispatch thread, use it.
        EventQueue.invokeLater(new InstallerStarter());
    }

    /**
     * Increments page before showing it; from page 2, for example, it asks PageNavigator for page
     * 3. This handler does no range check of its own.
     */
    void continueButtonActionPerformed(ActionEvent evt) {
        page++;
        pageNavigator.showPage(page);
    }

    void backButtonActionPerformed(ActionEvent evt) {
        // Continue is made visible again on every Back press, including at page 0, where page
        // itself doesn't change.
        continueButton.setVisible(true);
        // Keeps page at 0 or above; at page 0 Back does nothing beyond the line above, and no page
        // is shown again.
        if (page != 0) {
            page--;
            pageNavigator.showPage(page);
        }
    }

    void languageComboBoxMouseClicked(MouseEvent evt) {
    }

    void languageComboBoxItemStateChanged(ItemEvent evt) {
    }

    /**
     * Runs on every selection change of the language combo, including the ones the constructor
     * triggers. It sets the program language, updates the window title and the card-panel border,
     * switches the CardLayout to the language card, and then passes each labelled component to
     * trC, so the components follow whichever language was picked last.
     */
    void languageComboBoxActionPerformed(ActionEvent evt) {
        // The selected combo index is used as an index into getAvailableLanguages(), so the combo must list
        // the languages in that same order, as the constructor fills it. With no item selected the
        // index is -1, which is not a valid list index.
        Localization.getS().setProgramLanguage(Localization.getS().getAvailableLanguages().get(languageComboBox.getSelectedIndex()));
        // In an update build installCompleteLabel1 gets the "UpdateComplete" text, and this
        // happens before the trC call on the same label further down.
        if (BuildFlags.isUpdate) {
            installCompleteLabel1.setText("UpdateComplete");
        }
        // platform 2 places the shortcut in Applications
        if (GetOS.getOS() == 2) {
            // Only the accessible name changes here; the second trC argument for shortcutLabel
            // below is chosen by the same platform check.
            shortcutLabel.getAccessibleContext().setAccessibleName("EduInstallShortcutMac");
        }
        // Local alias for Localization.getS(); every trC call below goes through it.
        Localization languageManager = Localization.getS();
        // Replaces the fixed title set in initComponents with Application.getApplicationTitle(),
        // read again on each language change.
        setTitle(Application.getApplicationTitle());
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "cardSelectLanguage");
        ((TitledBorder) cardPanel.getBorder()).setTitle(Localization.getS().tr("TitleSelectLanguage"));
        // TitledBorder.setTitle doesn't repaint by itself, so the panel is repainted to show the
        // new border title.
        cardPanel.repaint();
        // The one-argument trC calls cover labels, buttons and the finish panel in this order;
        // languageInfoLabel must be handled before the "%s" replacement below.
        languageManager.trC(selectLanguageLabel);
        languageManager.trC(backButton);
        languageManager.trC(continueButton);
        languageManager.trC(pleaseReadLabel);
        languageManager.trC(agreeButton);
        languageManager.trC(disagreeButton);
        languageManager.trC(selectComponentsLabel);
        languageManager.trC(noteLabel);
        // These three label calls pass a second text name ending in "Tooltip"; for shortcutLabel
        // it is "PlaceInApplicationsTooltip" on platform 2 and "InstallShortcutTooltip" on any
        // other.
        languageManager.trC(launcherLabel, "InstallLauncherTooltip");
        languageManager.trC(serverToolLabel, "InstallServertoolTooltip");
        languageManager.trC(shortcutLabel, GetOS.getOS() == 2 ? "PlaceInApplicationsTooltip" : "InstallShortcutTooltip");
        languageManager.trC(selectLocationButton);
        languageManager.trC(unzippingLabel);
        languageManager.trC(installLocationLabel);
        languageManager.trC(finishPanel);
        languageManager.trC(installCompleteLabel1);
        languageManager.trC(changelogButton);
        languageManager.trC(gettingStartedButton);
        languageManager.trC(closeButton);
        languageManager.trC(installCompleteLabel2);
        languageManager.trC(languageInfoLabel);
        // Runs after localize so it acts on the translated text. Every "%s" in it is replaced by
        // the translated edition name.
        languageInfoLabel.setText(languageInfoLabel.getText().replace("%s", Version.getTranslatedEduVersionName()));
        // launchButton is localized last, after the language info text has been filled in.
        languageManager.trC(launchButton);
    }

    /**
     * With disagree chosen, Continue stays disabled until agree is chosen again.
     */
    void disagreeButtonActionPerformed(ActionEvent evt) {
        continueButton.setEnabled(false);
    }

    /**
     * Selecting agree enables Continue again; licenseGroup ensures the two buttons can't both be
     * on.
     */
    void agreeButtonActionPerformed(ActionEvent evt) {
        continueButton.setEnabled(true);
    }

    void launcherLabelMouseClicked(MouseEvent evt) {
    }

    /**
     * Toggles launcherCheckBox, the box in this label's row, so the label works as a click target
     * for it; setSelected fires item and change events but no action event.
     */
    void shortcutLabelMouseClicked(MouseEvent evt) {
        launcherCheckBox.setSelected(!launcherCheckBox.isSelected());
    }

    void serverToolCheckBoxMouseClicked(MouseEvent evt) {
    }

    void serverToolCheckBoxActionPerformed(ActionEvent evt) {
    }

    /**
     * Same toggle for the server tool row; because setSelected fires no ActionEvent, the action
     * listener on serverToolCheckBox runs only when the box itself is clicked, not from this
     * label.
     */
    void serverToolLabelMouseClicked(MouseEvent evt) {
        serverToolCheckBox.setSelected(!serverToolCheckBox.isSelected());
    }

    void selectLocationButtonActionPerformed(ActionEvent evt) {
        // Hands the choice of install directory to PageNavigator; locationField is read-only, so
        // this button is the user's only way to change the path.
        pageNavigator.selectInstallLocation();
    }

    void gettingStartedButtonActionPerformed(ActionEvent evt) {
        // Opens BuildFlags.gettingStartedUrl through a ThreadOpenURL started here, and the
        // installer window stays open.
        new ThreadOpenURL(BuildFlags.gettingStartedUrl).start();
    }

    void closeButtonActionPerformed(ActionEvent evt) {
        // Exits the JVM with status 0 at once, without a confirmation.
        System.exit(0);
    }

    void changelogButtonActionPerformed(ActionEvent evt) {
        // The changelog URL is built from the version and the build number as a decimal
        // string, e.g. number 5 becomes "5".
        new ThreadOpenURL(Urls.getChangelogUrl(Version.getFormattedVersion(), Integer.toString(Version.getBuildNumber()))).start();
    }

    /**
     * Starts the installed launcher as a separate process and exits the installer only once exec
     * has returned without throwing.
     */
    void launchButtonActionPerformed(ActionEvent evt) {
        try {
            // exec splits the command on whitespace into java, -jar and startlauncher.jar; the
            // null environment makes the child inherit this process's environment, and the working
            // directory is PageNavigator's install path plus a separator, so startlauncher.jar is
            // looked up inside the install directory and "java" must be found on the PATH.
            Runtime.getRuntime().exec("java -jar startlauncher.jar", null, new File(pageNavigator.getInstallPath() + FileHelper.fileSeparator));
            // The launcher runs in its own process, so exiting the installer here leaves it
            // running.
            System.exit(0);
        } catch (Exception ex) {
            // the installer stays open if the launcher cannot be started
            Logger.getLogger(GUIInstaller.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
