package installer.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse clicks on the server tool row's label to the installer window.
 */
class ServerToolLabelMouseListener extends MouseAdapter {
    private final GUIInstaller gui;

    ServerToolLabelMouseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        gui.serverToolLabelMouseClicked(evt);
    }
}
