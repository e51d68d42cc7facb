/*
 * Relays each action event it receives, unchanged, to the launcher window's password-field action
 * handler. It keeps only the window reference given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.onlinePasswordFieldActionPerformed. */
class OnlinePasswordActionListener implements ActionListener {

    private final GUIMCLauncher gui;

    OnlinePasswordActionListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.onlinePasswordFieldActionPerformed(evt);
    }
}
