package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the finish page's close button to the installer window.
 */
class CloseListener implements ActionListener {
    private final GUIInstaller gui;

    CloseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.closeButtonActionPerformed(evt);
    }
}
