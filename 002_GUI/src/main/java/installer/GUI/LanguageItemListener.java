package installer.GUI;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Hands item changes of the language combo box to the installer window.
 */
class LanguageItemListener implements ItemListener {
    private final GUIInstaller gui;

    LanguageItemListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void itemStateChanged(ItemEvent evt) {
        gui.languageComboBoxItemStateChanged(evt);
    }
}
