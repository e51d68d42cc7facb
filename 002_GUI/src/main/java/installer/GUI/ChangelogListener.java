package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the finish page's changelog button to the installer window.
 */
class ChangelogListener implements ActionListener {
    private final GUIInstaller gui;

    ChangelogListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.changelogButtonActionPerformed(evt);
    }
}
