/*
 * Routes each action event, unchanged, to the launch window given at construction; the listener
 * keeps no state besides that window.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.loginModeComboBoxActionPerformed. */
class LoginModeListener implements ActionListener {

    private final GUIMCLauncher gui;

    LoginModeListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.loginModeComboBoxActionPerformed(evt);
    }
}
