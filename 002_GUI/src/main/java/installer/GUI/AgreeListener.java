package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the licence's Agree choice to the installer window.
 */
class AgreeListener implements ActionListener {
    private final GUIInstaller gui;

    AgreeListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.agreeButtonActionPerformed(evt);
    }
}
