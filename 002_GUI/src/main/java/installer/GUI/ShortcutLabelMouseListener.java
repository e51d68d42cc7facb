package installer.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse clicks on the shortcut row's label to the installer window.
 */
class ShortcutLabelMouseListener extends MouseAdapter {
    private final GUIInstaller gui;

    ShortcutLabelMouseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        gui.shortcutLabelMouseClicked(evt);
    }
}
