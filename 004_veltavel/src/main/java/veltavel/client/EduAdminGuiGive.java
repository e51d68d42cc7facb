/*
 * Builds the Give tab, where an admin types an item (as a numeric id or a name), an amount and a
 * target user. The item then goes to that user through /give, or to everyone through an
 * /educommand give-all variant. Typing into the item field rebuilds a drop-down of matches from
 * EduGiveHelper, and clicking an entry copies it into the field. After each send without an
 * exception, the three field values are saved in static fields, and b() writes them back so they
 * survive reopening the tab. b() must run before drawing or input, because every other method
 * indexes the fields and buttons it creates.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.Debug;
import veltavel.EduAccessHelperClient;
import veltavel.blocks.EduBlocks;
import veltavel.common.EduGiveHelper;
import veltavel.forgemod.EduKeyBindings;
import veltavel.global.Version;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.adb;
import unnamed.add;
import unnamed.ade;
import unnamed.ajn;
import unnamed.bam;
import unnamed.bcb;
import unnamed.bny;
import unnamed.de;

@SuppressWarnings("rawtypes")
public class EduAdminGuiGive extends EduAdminGui {
    /**
     * Static so the values outlive each new instance that b() creates. Only give() writes them,
     * after the command is sent.
     */
    private static String lastGiveItemName = "";
    private static String lastGiveAmount = "";
    private static String lastGiveUsername = "";
    /**
     * Index 0 is the item, 1 the amount and 2 the target user; every method here relies on these
     * positions.
     */
    private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    /**
     * Set when a key leaves the item field focused and non-empty. The draw method clears it when
     * that field loses focus or empties. While it is true, mouse clicks are not passed to the
     * superclass.
     */
    private boolean showDropDownPopup = false;
    private List<EduDropDownItem> dropDownList = new ArrayList<EduDropDownItem>();
    /**
     * Cleared on the first b() call, so the user field is prefilled with the player's alias only
     * once per run.
     */
    private static boolean firstStart = true;

    private boolean isSubItem = false;
    private int subItemId;
    bny itemrenderer = new bny();

    @Override
    public void b() {
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiGive();
        this.currentTabName = tr.a("MinecraftEdu.EduAdminGuiGive.Give");
        Keyboard.enableRepeatEvents(true);
        this.n.clear();
        this.textFieldList.clear();
        dropDownList.clear();
        // Fields stack 32 apart starting 37 above half of m; for example, m = 300 gives y 113, 145
        // and 177.
        int nextTextFieldX = this.l / 2 - 160;
        int nextTextFieldY = this.m / 2 - 37;
        if (firstStart) {
            lastGiveUsername = EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
            firstStart = false;
        }
        this.n.add(new EduGuiButton(0, nextTextFieldX, this.m / 2 + 45, 70, 20,
                tr.a("MinecraftEdu.EduAdminGuiGive.GiveItemToUser"), "veltavel_textures/gui/eduGuiButtons.png"));

        this.n.add(new EduGuiButton(1, nextTextFieldX + 80, this.m / 2 + 45, 70, 20,
                tr.a("MinecraftEdu.EduAdminGuiGive.GiveItemToAll"), "veltavel_textures/gui/eduGuiButtons.png"));

        // No button has id 2, so list indices 2 and 3 hold the reset buttons with ids 3 (beside
        // the user field) and 4 (beside the item field).
        this.n.add(new EduGuiButton(3, nextTextFieldX + 262, this.m / 2 + 25, 20, 20, "",
                "veltavel_textures/gui/eduGuiButtons.png"));
        this.n.add(new EduGuiButton(4, nextTextFieldX + 262, this.m / 2 - 39, 20, 20, "",
                "veltavel_textures/gui/eduGuiButtons.png"));
        for (int i = 2; i <= 3; i++) {
            n.get(i).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.resetButtonTextField"),
                    2171169);
        }

        // Both give buttons start disabled. e() enables them once the item field has non-blank
        // text, except in edu version 0.
        n.get(0).l = false;
        n.get(1).l = false;

        n.get(0).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGive.HoverGiveItemToUser"), 2171169);
        n.get(1).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGive.HoverGiveItemToAll"), 2171169);

        this.textFieldList.add(0, new EduGuiTextField(this, this.fontRenderer, nextTextFieldX, nextTextFieldY, 260, 15, ""));
        nextTextFieldY = nextTextFieldY + 32;
        this.textFieldList.add(1, new EduGuiTextField(this, this.fontRenderer, nextTextFieldX, nextTextFieldY, 20, 15, ""));
        nextTextFieldY = nextTextFieldY + 32;
        this.textFieldList.add(2, new EduGuiTextField(this, this.fontRenderer, nextTextFieldX, nextTextFieldY, 260, 15, ""));

        this.textFieldList.get(0).isFocused = true;
        this.textFieldList.get(1).isFocused = false;
        this.textFieldList.get(2).isFocused = false;

        // The amount field takes at most two characters, so a typed amount never exceeds 99 before
        // clamping.
        this.textFieldList.get(0).setMaxStringLength(27);
        this.textFieldList.get(1).setMaxStringLength(2);
        this.textFieldList.get(2).setMaxStringLength(27);

        this.textFieldList.get(0).helpText = tr.a("MinecraftEdu.EduAdminGuiGive.GiveItem");
        this.textFieldList.get(1).helpText = tr.a("MinecraftEdu.EduAdminGuiGive.Amount");
        this.textFieldList.get(2).helpText = tr.a("MinecraftEdu.EduAdminGui.ToUser");

        this.textFieldList.get(0).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGive.HoverGiveItem"), 2171169);
        this.textFieldList.get(1).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGive.HoverAmount"), 2171169);
        this.textFieldList.get(2).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGive.HoverToUser"), 2171169);

        this.textFieldList.get(0).setText(lastGiveItemName);
        this.textFieldList.get(1).setText(lastGiveAmount);
        this.textFieldList.get(2).setText(lastGiveUsername);
        // The pair '*' and 100 hits the early return in the key handler, so this call reaches
        // neither the fields nor the superclass.
        a('*', 100);
    }

    @Override
    protected void a(bcb guibutton) {
        /* Reset buttons */
        if (guibutton.k == 3 || guibutton.k == 4) {
            if (guibutton.k == 4) {
                textFieldList.get(0).setText("");
                textFieldList.get(0).isFocused = true;
            }
            if (guibutton.k == 3) {
                textFieldList.get(2).setText("");
                textFieldList.get(2).isFocused = true;
            }
            updateDropDownList();
            return;
        }

        // Normalises the amount before any command is built: empty or non-numeric text becomes 1,
        // and the result is clamped to 1..64. For example, "-5" becomes 1 and "99" becomes 64. An
        // empty user field falls back to the player's alias.
        if (this.textFieldList.get(1).getText().equals("")) {
            this.textFieldList.get(1).setText("1");
        }
        if (this.textFieldList.get(2).getText().equals("")) {
            this.textFieldList.get(2).setText(EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
        }

        try {
            Integer.parseInt(this.textFieldList.get(1).getText());
        } catch (NumberFormatException e) {
            this.textFieldList.get(1).setText("1");
        }

        if (Integer.parseInt(this.textFieldList.get(1).getText()) < 1) {
            this.textFieldList.get(1).setText("1");
        }
        if (Integer.parseInt(this.textFieldList.get(1).getText()) > 64) {
            this.textFieldList.get(1).setText("64");
        }

        int itemToGiveID = -1;

        try {
            itemToGiveID = Integer.parseInt(this.textFieldList.get(0).getText());
        } catch (NumberFormatException e) {
            itemToGiveID = -1;
        }

        // Text that parses to 1..9999 is used as a numeric id. Anything else, including 0,
        // negatives and words, goes through the name lookup.
        if (itemToGiveID > 0 && itemToGiveID < 10000) {
            give(guibutton, new add(adb.d(itemToGiveID)));
        } else {
            String itemKey = "";
            String itemNameLocalized = "";

            String temp = this.textFieldList.get(0).getText().toLowerCase();

            // A name that starts with the localized grenade prefix has that prefix removed and is
            // looked up as is. Other text is mapped to its translation key and back to the
            // lowercased localized name.
            if (temp.toLowerCase().startsWith(tr.a("potion.prefix.grenade").toLowerCase())) {
                itemNameLocalized = temp.replace(tr.a("potion.prefix.grenade").toLowerCase(), "").trim();
            } else {
                itemKey = tr.getKeyForValue(tr.a(this.textFieldList.get(0).getText().toLowerCase()));
                itemNameLocalized = tr.a(itemKey).toLowerCase();
            }

            add itemstack = EduGiveHelper.findItem(itemNameLocalized);

            // Found stacks holding either of two specific blocks are changed to another item
            // before giving. A null stack, or one whose b() is null, only prints the not-found
            // chat message.
            if (itemstack != null && itemstack.b() != null) {
                if (EduBlocks.areBlocksEqualByName(itemstack, ajn.az)) {
                    itemstack.a(adb.a(ajn.aA));
                }

                if (EduBlocks.areBlocksEqualByName(itemstack, ajn.an)) {
                    itemstack.a(ade.ap);
                }
                give(guibutton, itemstack);

            } else {
                EduAccessHelperClient.printChatMessageForPlayer(tr.a("MinecraftEdu.EduAdminGui.ItemNotFound"));
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        super.a(mouseX, mouseY, partialTicks);
        de stringTranslate = de.a();

        if (Version.getEduVersion() == 0) {
            b(fontRenderer, stringTranslate.a("MinecraftEdu.PurchasePremium"), this.l / 2 - 180, 10,
                    2171169);
        }
        for (int index = 0; index < this.textFieldList.size(); index++) {
            this.textFieldList.get(index).drawTextBox(mouseX, mouseY);
        }

        // Hides and empties the drop-down whenever the item field is unfocused or empty, before
        // deciding whether to draw it.
        if (!this.textFieldList.get(0).isFocused || this.textFieldList.get(0).getText().length() == 0) {
            showDropDownPopup = false;
            dropDownList.clear();
        }

        if (showDropDownPopup) {
            // Each entry draws its button and then, if present, its item icon inset 2 pixels. An
            // exception silently skips the remaining entries, but bam.a() after the try still
            // runs.
            try {

                bam.b();
                for (int index = 0; index < dropDownList.size(); index++) {
                    EduDropDownItem currentItem = dropDownList.get(index);
                    this.dropDownList.get(index).eduguibutton.a(this.k, mouseX, mouseY);
                    if (currentItem.itemstack != null) {
                        itemrenderer.a(fontRenderer, this.k.L, currentItem.itemstack,
                                dropDownList.get(index).eduguibutton.h + 2, dropDownList.get(index).eduguibutton.i + 2);
                    }
                }
            } catch (Exception e) {

            }
            bam.a();
        }

        EduIconFactory.init(k, this);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Both reset buttons (list indices 2 and 3) get the same icon drawn 2 pixels inside their
        // corner.
        EduIconFactory.renderIcon(66, n.get(2).h + 2, this.n.get(2).i + 2);
        EduIconFactory.renderIcon(66, n.get(3).h + 2, this.n.get(3).i + 2);

        EduToolTip.renderToolTipAndClear(this);
    }

    @Override
    protected void drawGuiBackground(float partialTicks) {
        super.drawGuiBackground(partialTicks);
        int xSize = 256;
        int ySize = 144;
        int x = (this.l - xSize) / 2;
        int y = (this.m - ySize) / 2;

        ySize = 27;
        x = (this.l - 38) / 2;
        // Draws the same 38x27 tab piece as the other tabs, but 10 pixels right of centre.
        b(x + 10 - cceduCorrection, y - 21, 0, 0, 38, ySize);
    }

    /**
     * Called from the main game loop to update the screen.
     */
    @Override
    public void e() {
        // Only when the edu version is not 0 do both give buttons follow whether the item field
        // has non-blank text. In version 0 they stay as b() left them.
        if (Version.getEduVersion() != 0) {
            n.get(0).l = this.textFieldList.get(0).getText().trim().length() > 0;
            n.get(1).l = this.textFieldList.get(0).getText().trim().length() > 0;
        }

        for (int i = 0; i < this.textFieldList.size(); i++) {
            this.textFieldList.get(i).updateCursorCounter();
        }
    }

    private void updateDropDownList() {
        // Rebuilds the list from scratch. Only the lowercased item text, plus l and m, is handed
        // to EduGiveHelper, which fills dropDownList.
        dropDownList.clear();
        String itemKey = "";
        String itemNameLocalized = "";
        EduClientSettings.getS();
        String itemID = "";
        String rowItemName = "";
        String inputtedItem = this.textFieldList.get(0).getText().toLowerCase();

        itemKey = tr.getKeyForValue(tr.a(this.textFieldList.get(0).getText().toLowerCase()));
        itemNameLocalized = tr.a(itemKey).toLowerCase();

        EduGiveHelper.findItemForDropDownMenu(inputtedItem, dropDownList, l, m);

    }

    @Override
    protected void a(char c, int keyCode) {
        // Key code 1 is Escape in LWJGL. It hides the GUI, but there is no return here, so the key
        // is still handled below.
        if (keyCode == 1) {
            EduClientSettings.getS().eduGuiVisible = false;
            k.a(null);
            k.l();
        }
        if (c == '*' && keyCode == 100)
            return;
        boolean textfieldselected = false;
        // The key goes to every focused field. Only when no field is focused can the Give key
        // binding close the GUI or the superclass receive the key.
        for (int index = 0; index < this.textFieldList.size(); index++) {
            if (this.textFieldList.get(index).isFocused) {
                this.textFieldList.get(index).textboxKeyTyped(c, keyCode);
                textfieldselected = true;
            }
        }

        if (!textfieldselected) {
            if (keyCode == EduKeyBindings.getS().keyBindEduGuiGive.i()) {
                EduAccessHelperClient.closeEduGui(k);
                return;
            }

            super.a(c, keyCode);
        }

        // After the key is applied, a focused, non-empty item field rebuilds and shows the
        // drop-down.
        if (this.textFieldList.get(0).isFocused && this.textFieldList.get(0).getText().length() > 0) {
            updateDropDownList();
            showDropDownPopup = true;
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) {
        // On a left click, a hit on a drop-down entry copies that button's j value into the item
        // field, and then every field gets the click to update its focus.
        if (mouseButton == 0) {

            for (int index = 0; index < dropDownList.size(); index++) {
                if (dropDownList.get(index).eduguibutton.c(this.k, mouseX, mouseY)) {
                    textFieldList.get(0).setText(dropDownList.get(index).eduguibutton.j);
                }
            }
            for (int index = 0; index < this.textFieldList.size(); index++) {
                this.textFieldList.get(index).mouseClicked(mouseX, mouseY, mouseButton);
            }

        }
        if (!showDropDownPopup) {
            super.a(mouseX, mouseY, mouseButton);
        }
    }

    private void give(bcb guibutton, add itemstack) {
        try {
            // Builds the command from the stack's numeric id and its k() value, and appends that
            // value only when it is above zero. For example, id 35, amount 5 and value 3 give
            // "/give <user> 35 5 3" from button 0, or "/educommand give-all-subitem 35 5 3" from
            // button 1.
            int id = adb.b(itemstack.b());
            int damage = itemstack.k();
            if (guibutton.k == 0) {
                if (damage > 0) {
                    k.h.a("/give " + this.textFieldList.get(2).getText() + " " + id + " "
                            + this.textFieldList.get(1).getText() + " " + damage);
                } else {
                    k.h.a("/give " + this.textFieldList.get(2).getText() + " " + id + " "
                            + this.textFieldList.get(1).getText());
                }
            } else if (guibutton.k == 1) {
                String cmdStart = "/educommand give-all";
                if (damage > 0) {
                    cmdStart = "/educommand give-all-subitem";
                    k.h.a(cmdStart + " " + id + " " + this.textFieldList.get(1).getText() + " " + damage);
                } else {
                    k.h.a(cmdStart + " " + id + " " + this.textFieldList.get(1).getText());
                }
            }
            // Saved only after a send without an exception, so the next b() restores them.
            lastGiveItemName = this.textFieldList.get(0).getText();
            lastGiveAmount = this.textFieldList.get(1).getText();
            lastGiveUsername = this.textFieldList.get(2).getText();
        } catch (Exception e) {
            // On any failure the command may not have been sent; the item text is logged, and the
            // saved values keep their previous contents.
            Debug.printDebug("Could not find item with id: " + this.textFieldList.get(0).getText());
            e.printStackTrace();
        }
    }

}
