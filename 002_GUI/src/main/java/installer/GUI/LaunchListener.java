package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the finish page's close-and-open-launcher button to the installer window.
 */
class LaunchListener implements ActionListener {
    private final GUIInstaller gui;

    LaunchListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.launchButtonActionPerformed(evt);
    }
}
