/*
 * Static Swing helpers. Tooltip timing is set on the shared ToolTipManager, so it applies to the
 * whole application. A component can be pinned to one size by giving it the same preferred,
 * minimum and maximum dimension. A menu can be filled with one item per available language, and
 * each item calls back into a JFrameTemplate to switch the program language.
 */
package veltavel.global.swing;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import veltavel.global.localization.Localization;

public class SwingHelper {
    /**
     * Change tooltip delay time and how long it will show after it's disabled
     */
    public static void setTooltipDelayTime(int initialDelayTime, int missDelay) {
        javax.swing.ToolTipManager.sharedInstance().setInitialDelay(initialDelayTime);
        javax.swing.ToolTipManager.sharedInstance().setDismissDelay(missDelay);
    }

    /**
     * Change component size
     */
    public static void changeComponentSize(JComponent component, int x, int y) {
        // Setting all three sizes to the same value stops layout managers from stretching or
        // shrinking the component.
        component.setPreferredSize(new Dimension(x, y));
        component.setMinimumSize(new Dimension(x, y));
        component.setMaximumSize(new Dimension(x, y));
    }

    /**
     * Adds supported languages to JMenu. Selecting an item changes the
     * language of <b>guibase</b>.
     */
    public static void addSupportedLanguagesToJmenu(JMenu menu, final JFrameTemplate guibase) {
        for (veltavel.global.localization.tools.Language lang : Localization.getS().getAvailableLanguages()) {
            // The item count is read before this item is added. In a menu that starts empty, the
            // first language gets 0, the second 1, and so on. languageChanged(int) uses this
            // number as an index into getAvailableLanguages().
            final int languageNumber = menu.getItemCount();
            JMenuItem menuItem = new JMenuItem();
            menuItem.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    guibase.languageChanged(languageNumber);
                }
            });
            // The name holds only the language name, while the visible text adds the short country
            // code in brackets.
            menuItem.setName(lang.getLangName());
            menuItem.setText(lang.getLangName() + " (" + lang.getCountryShort() + ")");
            menuItem.setIcon(lang.getFlagImage());

            menu.add(menuItem);
        }
    }

}
