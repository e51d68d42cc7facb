package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands presses of the select-location button to the installer window.
 */
class SelectLocationListener implements ActionListener {
    private final GUIInstaller gui;

    SelectLocationListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.selectLocationButtonActionPerformed(evt);
    }
}
