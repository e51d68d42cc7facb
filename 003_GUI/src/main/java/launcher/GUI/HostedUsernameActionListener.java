/*
 * Routes each action event, as received, to the launch window it was built with.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.hostedUsernameFieldActionPerformed. */
class HostedUsernameActionListener implements ActionListener {

    private final GUIMCLauncher gui;

    HostedUsernameActionListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The event's source and modifiers reach the handler untouched.
        gui.hostedUsernameFieldActionPerformed(evt);
    }
}
