/*
 * Routes key presses to the launch window given at construction; as a KeyAdapter it ignores typed
 * and released keys.
 */
package launcher.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Forwards key presses to GUIMCLauncher.hostedPasswordFieldKeyPressed. */
class HostedPasswordKeyListener extends KeyAdapter {

    private final GUIMCLauncher gui;

    HostedPasswordKeyListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        gui.hostedPasswordFieldKeyPressed(evt);
    }
}
