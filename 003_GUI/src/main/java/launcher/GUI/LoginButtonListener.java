/*
 * Routes each action event to the launch window it was built with, passing the event object on as
 * received.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.loginButtonActionPerformed. */
class LoginButtonListener implements ActionListener {

    private final GUIMCLauncher gui;

    LoginButtonListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.loginButtonActionPerformed(evt);
    }
}
