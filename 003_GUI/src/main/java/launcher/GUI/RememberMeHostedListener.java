/*
 * Relays each action event, unchanged, to the launcher window's remember-me handler for hosted
 * logins. It holds only the window reference given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.rememberMeHostedActionPerformed. */
class RememberMeHostedListener implements ActionListener {

    private final GUIMCLauncher gui;

    RememberMeHostedListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.rememberMeHostedActionPerformed(evt);
    }
}
