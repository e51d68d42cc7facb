package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the Continue button to the installer window.
 */
class ContinueListener implements ActionListener {
    private final GUIInstaller gui;

    ContinueListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.continueButtonActionPerformed(evt);
    }
}
