package veltavel.server;

import com.google.common.collect.Lists;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import veltavel.common.EduGiveHelper;

import unnamed.abh;
import unnamed.adb;
import unnamed.add;
import unnamed.de;

/**
 * KeyAdapter for the give-item text field that shows a popup menu
 * of matching items the user can click on
 */
public class EduGiveItemKeyAdapter extends KeyAdapter implements ActionListener{
    
    /**
     * The menu this adapter fills and shows on each key release.
     */
    JPopupMenu popupmenuGiveItems;
    JTextField EduCommandsGiveItem;
    
    /**
     * Menu items added by the last search. They are kept so their listeners can be removed before
     * the popup is rebuilt.
     */
    ArrayList<JMenuItem> oldMenuItems = new ArrayList<JMenuItem>();
    de translator = de.a();
    Set<?> keys;
    LinkedList<?> blist;
    /**
     * Stacks matched by the current search. The list is refilled on every key release.
     */
    ArrayList<add> listOfFoundItems = new ArrayList<add>();

    
    /**
     * Sets the popup menu and the text field this adapter works on
     * 
     * @param popupmenu
     * @param textfield
     */
    public EduGiveItemKeyAdapter(JPopupMenu popupmenu, JTextField textfield) {
        this.popupmenuGiveItems = popupmenu;
        this.EduCommandsGiveItem = textfield;
    }

    /**
     * Shortcut for translation system
     * 
     * @param StringToBetranslated
     *            word to be translated
     * @return translated word
     */
    private String tr(String StringToBetranslated) {
        return de.a().a(StringToBetranslated);
    }
    

    /**
     * Searches the item registry for names containing the typed text and shows them in the popup menu
     */
    @Override
    public void keyReleased(KeyEvent e) {
        int l;
            // The registry key set is read again on every key release, so each search walks the
            // full set.
            keys = adb.e.b();
            blist = Lists.newLinkedList(keys);
       
            Iterator<?> it = blist.iterator();

            int curItem = 0;
            boolean foundSameItem = false;
            int limit = 10;
            // Lowercased so that, together with the lowercased names below, matching ignores case.
            String textfieldText = EduCommandsGiveItem.getText().toLowerCase();

            // first clear old list of items
            listOfFoundItems.clear();

            // here we check if the popup menu already exist and clear the list
            if (!oldMenuItems.isEmpty()) {
                // Detaching this listener from discarded items stops them from keeping a reference
                // to this adapter.
                for (JMenuItem item : oldMenuItems) {
                    item.removeActionListener(this);
                }
                oldMenuItems.clear();
            }
            // first clear popup menu
            popupmenuGiveItems.removeAll();
            
            // here we make sure that we have at least 1 character as input
            if (textfieldText.length() < 1) {
                // With no text the popup stays empty, and pack() shrinks it to its now empty
                // contents.
                popupmenuGiveItems.pack();
                return;
            }

            //now we search for all matching items and add them to the correct list
            while (it.hasNext()) {
                String s = (String) it.next();
                adb item = (adb) adb.e.a(s);

                // skip registry keys without an item
                if (item == null) {
                    continue;
                }

                // This is checked only at the start of each key, so one key's variants can push
                // curItem past limit. The search stops at the first key reached after curItem
                // exceeds 10.
                if (curItem > limit) {
                    break;
                }
                
                String translatedName = new add(item).s();
                add itemStack = new add(item); 
                // The typed text is matched against tr() of the name, not against the raw name.
                if (tr(translatedName).toLowerCase().contains(textfieldText)) {

                    foundSameItem = false;

                    for (l = 0; l < listOfFoundItems.size(); l++) {
                        if (translatedName.equalsIgnoreCase(listOfFoundItems.get(l).s()))
                            foundSameItem = true;
                    }

                    if (!foundSameItem) {
                        this.listOfFoundItems.add(itemStack);
                        curItem++;
                    }
                }

                // here we cycle through all the subblocks
                String rowItemName = "";
                List<add> list = EduGiveHelper.getValidDamagedItems(item);

                // Variants are checked only when there are at least two. A single entry is covered
                // by the match above.
                if (list != null && list.size() > 1) {
                    for (int o = 0; o < list.size(); o++) {
                        add subItem = (add) list.get(o);
                        
                        try {
                            // fall back to the translated unlocalized name if the stack has no name
                            rowItemName = subItem.b().n(subItem);
                            if (rowItemName == null || rowItemName.equals("")) {
                                // A null or empty name falls back to the translator lookup of
                                // subItem.a() plus ".name".
                                rowItemName = translator.a(subItem.a() + ".name");    
                            }
                            
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        if (rowItemName.toLowerCase().contains(textfieldText)) {
                            foundSameItem = false;

                            for (l = 0; l < listOfFoundItems.size(); l++) {
                                if (subItem.s().equalsIgnoreCase(listOfFoundItems.get(l)
                                        .s()))
                                    foundSameItem = true;

                            }
                            // Names that still contain "tile." are never listed.
                            if (!foundSameItem && !rowItemName.contains("tile.")) {
                                this.listOfFoundItems.add(subItem);
                                curItem++;
                            }
                        }
                    }
                }
            }
            
            // this is done so that items and blocks are sorted separately and we can show a nice popup menu
            sortItemsAndAddThemToPopUpMenu();
            
            showPopUpMenu();
    }

    /**
     * This method sorts the found items into blocks and items and adds them to the popup menu
     */
    private void sortItemsAndAddThemToPopUpMenu() {
        ArrayList<String> finalBlockList = new ArrayList<String>();
        ArrayList<String> finalItemList = new ArrayList<String>();
        // now we put all items from above found list into there
        // respective categories
        for (add item : this.listOfFoundItems) {
            // Stacks whose b() is an abh go in the first group. All others go in the second, which
            // is shown after it.
            if (item.b() instanceof abh) {
                finalBlockList.add(item.s());
            } else {
                finalItemList.add(item.s());
            }
        }
        // and finally we can sort these lists
        Collections.sort(finalBlockList);
        Collections.sort(finalItemList);

        for (String block : finalBlockList) {
            JMenuItem menuItem = new JMenuItem(block);
            menuItem.addActionListener(this);
            popupmenuGiveItems.add(menuItem);
            oldMenuItems.add(menuItem);
        }

        for (String item : finalItemList) {
            JMenuItem menuItem = new JMenuItem(item);
            menuItem.addActionListener(this);
            popupmenuGiveItems.add(menuItem);
            oldMenuItems.add(menuItem);
        }
    }

    /**
     * Here we set the popup menu visible
     */
    private void showPopUpMenu() {
        // Calling show() only when the popup is hidden keeps it from being repositioned on every
        // keystroke. pack() still resizes it to the items just added.
        if (!popupmenuGiveItems.isVisible()) {
            popupmenuGiveItems.show(EduCommandsGiveItem, 0, 20); // coordinates where to show the popup-menu relative to the specified component
        }
        popupmenuGiveItems.pack();
    }

    /**
     * This method fires on a click at any of the menu options in the popup menu for giving items and puts the clicked item
     * into the search field above
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // A JMenuItem with no action command set uses its label, so the clicked label replaces the
        // field text.
        EduCommandsGiveItem.setText(e.getActionCommand());
    }
}
