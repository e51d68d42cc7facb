package installer.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands mouse clicks on the language combo box to the installer window.
 */
class LanguageMouseListener extends MouseAdapter {
    private final GUIInstaller gui;

    LanguageMouseListener(GUIInstaller gui) {
        this.gui = gui;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        gui.languageComboBoxMouseClicked(evt);
    }
}
