package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the finish page's getting-started button to the installer window.
 */
class GettingStartedListener implements ActionListener {
    private final GUIInstaller gui;

    GettingStartedListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.gettingStartedButtonActionPerformed(evt);
    }
}
