/*
 * Routes each action event, unchanged, to the launch window given at construction.
 */
package launcher.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards to GUIMCLauncher.launchButtonActionPerformed. */
class LaunchButtonListener implements ActionListener {

    /**
     * Final, so one listener always serves the same window.
     */
    private final GUIMCLauncher gui;

    LaunchButtonListener(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        gui.launchButtonActionPerformed(evt);
    }
}
