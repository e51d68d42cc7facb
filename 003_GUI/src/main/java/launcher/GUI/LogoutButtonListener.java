/*
 * Routes each action event to the launch window it was built with.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.logoutButtonActionPerformed. */
class LogoutButtonListener implements ActionListener {

    /**
     * Final and set once, so every event reaches that same window.
     */
    private final GUIMCLauncher gui;

    LogoutButtonListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.logoutButtonActionPerformed(evt);
    }
}
