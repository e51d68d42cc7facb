package installer.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse clicks on the check box it is added to (the server tool row's) to the installer window.
 */
class ShortcutCheckMouseListener extends MouseAdapter {
    private final GUIInstaller gui;

    ShortcutCheckMouseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        gui.serverToolCheckBoxMouseClicked(evt);
    }
}
