/*
 * Passes each key press to the launcher window's password-field key handler. Key releases and
 * typed characters fall to KeyAdapter's empty defaults.
 */
package launcher.GUI;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Forwards key presses to GUIMCLauncher.onlinePasswordFieldKeyPressed. */
class OnlinePasswordKeyListener extends KeyAdapter {

    private final GUIMCLauncher gui;

    OnlinePasswordKeyListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void keyPressed(KeyEvent evt) {
        gui.onlinePasswordFieldKeyPressed(evt);
    }
}
