package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the Back button to the installer window.
 */
class BackListener implements ActionListener {
    private final GUIInstaller gui;

    BackListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.backButtonActionPerformed(evt);
    }
}
