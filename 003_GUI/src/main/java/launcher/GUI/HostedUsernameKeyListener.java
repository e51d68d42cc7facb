/*
 * Routes key presses to the launch window it was built with; key typed and released events fall to
 * KeyAdapter's empty methods.
 */
package launcher.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Forwards key presses to GUIMCLauncher.hostedUsernameFieldKeyPressed. */
class HostedUsernameKeyListener extends KeyAdapter {

    private final GUIMCLauncher gui;

    HostedUsernameKeyListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        gui.hostedUsernameFieldKeyPressed(evt);
    }
}
