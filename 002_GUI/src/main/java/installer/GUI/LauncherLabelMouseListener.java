package installer.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse clicks on the launcher row's label to the installer window.
 */
class LauncherLabelMouseListener extends MouseAdapter {
    private final GUIInstaller gui;

    LauncherLabelMouseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        gui.launcherLabelMouseClicked(evt);
    }
}
