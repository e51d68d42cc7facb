/*
 * Relays each action event, unchanged, to the launcher window's remember-me handler for online
 * logins. It holds only the window reference given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.rememberMeOnlineActionPerformed. */
class RememberMeOnlineListener implements ActionListener {

    private final GUIMCLauncher gui;

    RememberMeOnlineListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.rememberMeOnlineActionPerformed(evt);
    }
}
