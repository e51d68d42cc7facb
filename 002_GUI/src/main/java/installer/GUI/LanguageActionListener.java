package installer.GUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands language choices in the combo box to the installer window.
 */
class LanguageActionListener implements ActionListener {
    private final GUIInstaller gui;

    LanguageActionListener(GUIInstaller gui) {
        this.gui = gui;
    }

    public void actionPerformed(ActionEvent evt) {
        gui.languageComboBoxActionPerformed(evt);
    }
}
