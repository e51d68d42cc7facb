package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands clicks on the check box it is added to (the server tool row's) to the installer window.
 */
class ShortcutCheckActionListener implements ActionListener {
    private final GUIInstaller gui;

    ShortcutCheckActionListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.serverToolCheckBoxActionPerformed(evt);
    }
}
