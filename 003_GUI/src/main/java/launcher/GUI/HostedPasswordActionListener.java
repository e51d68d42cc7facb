/*
 * Routes each action event, unchanged, to the one launch window given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.hostedPasswordFieldActionPerformed. */
class HostedPasswordActionListener implements ActionListener {

    /**
     * Set once, and the listener holds no other state.
     */
    private final GUIMCLauncher gui;

    HostedPasswordActionListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.hostedPasswordFieldActionPerformed(evt);
    }
}
