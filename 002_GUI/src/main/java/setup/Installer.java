package setup;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import installer.GUI.GUIInstaller;
import veltavel.global.localization.Localization;

/**
 * One install run as the installer window set it up: the install folder, the chosen options, and the
 * window's install page, on which InstallThread reports each step.
 */
public class Installer {

    /** Copies the options and writes the version into the install folder. */
    public BackupArchiver archiver = new BackupArchiver();

    private final GUIInstaller gui;
    private final String installPath;
    private final boolean option1;
    private final boolean option2;
    private final boolean option3;

    /**
     * @param option1 the launcher
     * @param option2 the server tool
     * @param option3 the shortcut
     */
    public Installer(GUIInstaller gui, String installPath, boolean option1, boolean option2, boolean option3) {
        this.gui = gui;
        this.installPath = installPath;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public String getInstallPath() {
        return installPath;
    }

    public boolean isOption1Selected() {
        return option1;
    }

    public boolean isOption2Selected() {
        return option2;
    }

    public boolean isOption3Selected() {
        return option3;
    }

    /**
     * Shows a step on the install page: its text (key "InstallStep" + step) above the bar and in the
     * log, the bar at the step of 11. Step 11 (done) turns Continue on for the finish page; 12 (no
     * access) and 13 (cancelled) turn Back on, so another folder or choice can be made.
     */
    public void setStep(final int step) {
        final String text = Localization.getS().tr("InstallStep" + step);
        addLog(text);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                gui.unzippingLabel.setText(text);
                if (step <= 11) {
                    gui.progressBar.setValue(step);
                }
                gui.continueButton.setEnabled(step == 11);
                gui.backButton.setEnabled(step > 11);
            }
        });
    }

    /** Adds a line to the install page's log. */
    public void addLog(final String line) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                gui.unzipLogPane.setText(gui.unzipLogPane.getText() + line + "\n");
            }
        });
    }

    /** Puts the message in the log and shows it in a dialog until the user closes it. */
    public void showError(String message) {
        addLog(message);
        JOptionPane.showMessageDialog(gui, message, Localization.getS().tr("Error"), JOptionPane.ERROR_MESSAGE);
    }
}
