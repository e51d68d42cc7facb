/*
 * Passes each key press to the launcher window's username-field key handler. Key releases and
 * typed characters fall to KeyAdapter's empty defaults.
 */
package launcher.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Forwards key presses to GUIMCLauncher.onlineUsernameFieldKeyPressed. */
class OnlineUsernameKeyListener extends KeyAdapter {

    private final GUIMCLauncher gui;

    OnlineUsernameKeyListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        gui.onlineUsernameFieldKeyPressed(evt);
    }
}
