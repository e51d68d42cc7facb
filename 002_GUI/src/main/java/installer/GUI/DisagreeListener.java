package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the licence's Disagree choice to the installer window.
 */
class DisagreeListener implements ActionListener {
    private final GUIInstaller gui;

    DisagreeListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.disagreeButtonActionPerformed(evt);
    }
}
