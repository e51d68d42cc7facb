package installer.GUI.control;

import java.awt.CardLayout;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.border.TitledBorder;

import app.install.InstallThread;
import installer.GUI.GUIInstaller;
import setup.BackupArchiver;
import setup.Installer;
import veltavel.global.files.FileHelper;
import veltavel.global.localization.Localization;

/**
 * Steps the installer window through its pages: 0 language, 1 help, 2 licence, 3 components and
 * location, 4 install, 5 finish. Showing page 4 starts the install.
 */
public class PageNavigator {

    /** Card names in page order, as GUIInstaller adds them to cardPanel. */
    private static final String[] CARDS = {"cardSelectLanguage", "cardHelp", "cardLicense", "cardComponents",
        "cardInstall", "cardFinish"};
    /** Translation keys of each page's border title. */
    private static final String[] TITLES = {"TitleSelectLanguage", "TitleHelp", "TitleLicense", "TitleComponents",
        "TitleInstall", "TitleFinish"};

    private final GUIInstaller gui;

    public PageNavigator(GUIInstaller gui) {
        this.gui = gui;
    }

    /**
     * Shows the card of the page with its title. Back works on pages 1 to 3; Continue works except
     * on the licence page until Agree is chosen and on the install page until the install is done
     * (Installer turns it on), and is hidden on the finish page, which has its own buttons.
     */
    public void showPage(int page) {
        Localization localization = Localization.getS();
        ((CardLayout) gui.cardPanel.getLayout()).show(gui.cardPanel, CARDS[page]);
        ((TitledBorder) gui.cardPanel.getBorder()).setTitle(localization.tr(TITLES[page]));
        gui.cardPanel.repaint();
        gui.backButton.setEnabled(page > 0 && page < 4);
        gui.continueButton.setVisible(page < 5);
        gui.continueButton.setEnabled(page == 2 ? gui.agreeButton.isSelected() : page != 4);
        if (page == 1) {
            gui.helpPane.setText(readText("help"));
            gui.helpPane.setCaretPosition(0);
        } else if (page == 2) {
            gui.licensePane.setText(readText("license"));
            gui.licensePane.setCaretPosition(0);
        } else if (page == 3) {
            BackupArchiver archiver = new BackupArchiver();
            gui.fileSizeLabel1.setText(String.format("%.1f MB", archiver.getSizeMb(1)));
            gui.fileSizeLabel2.setText(String.format("%.1f MB", archiver.getSizeMb(2)));
            gui.fileSizeLabel3.setText(String.format("%.1f MB", archiver.getSizeMb(3)));
        } else if (page == 4) {
            startInstall();
        }
    }

    /**
     * The options follow the grid rows of the components page: row 0 (shortcutCheckBox) is the
     * launcher, row 1 the server tool, row 2 (launcherCheckBox) the shortcut.
     */
    private void startInstall() {
        gui.progressBar.setMaximum(11);
        gui.progressBar.setValue(0);
        gui.unzipLogPane.setText("");
        Installer installer = new Installer(gui, getInstallPath(), gui.shortcutCheckBox.isSelected(),
                gui.serverToolCheckBox.isSelected(), gui.launcherCheckBox.isSelected());
        new InstallThread(installer).start();
    }

    /** Lets the user pick the install folder; the location field shows the choice. */
    public void selectInstallLocation() {
        JFileChooser chooser = new JFileChooser(new File(getInstallPath()).getParentFile());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(Localization.getS().tr("SelectLocation"));
        if (chooser.showOpenDialog(gui) == JFileChooser.APPROVE_OPTION) {
            gui.locationField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    public String getInstallPath() {
        return gui.locationField.getText();
    }

    /** The help or licence page's HTML in the current language, else in English. */
    private String readText(String name) {
        String lang = Localization.getS().getCurrentLanguage().getLangShort();
        try {
            return FileHelper.readResourceText("/installer/GUI/text/" + name + "_" + lang + ".html");
        } catch (Exception e) {
            try {
                return FileHelper.readResourceText("/installer/GUI/text/" + name + "_en_US.html");
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }
    }
}
