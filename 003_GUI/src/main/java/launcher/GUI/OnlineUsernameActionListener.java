/*
 * Relays each action event it receives, unchanged, to the launcher window's username-field action
 * handler. It keeps only the window reference given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.onlineUsernameFieldActionPerformed. */
class OnlineUsernameActionListener implements ActionListener {

    private final GUIMCLauncher gui;

    OnlineUsernameActionListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.onlineUsernameFieldActionPerformed(evt);
    }
}
