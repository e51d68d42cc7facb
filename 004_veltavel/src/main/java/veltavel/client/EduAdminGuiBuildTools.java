/*
 * Builds and runs the build-tools tab of the admin screen. b() lays out ten buttons in n and two
 * amount fields in textFieldList, and the other methods reach them by index. The click and key
 * handlers turn those controls into "/edubuild" strings passed to this.k.h.a. Each render pass
 * re-reads the shared EduClientSettings singleton to show which toggles are on. The three static
 * toggle methods take the player and client objects as arguments and flip flags in
 * clientBuildSettings and clientPlayerSettings, so their logic does not depend on this screen's
 * fields.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduRandomClientMessage;
import veltavel.global.Version;

import org.lwjgl.opengl.GL11;

import unnamed.ahk;
import unnamed.bao;
import unnamed.bcb;
import unnamed.bjk;
import unnamed.blk;
import unnamed.de;

public class EduAdminGuiBuildTools extends EduAdminGui {

    public EduAdminGuiBuildTools()
    {

    }

    public void b() {
        // Records a fresh EduAdminGuiBuildTools, not this object, as the current admin tab in the
        // shared settings; the new object is not laid out here.
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiBuildTools();
        this.currentTabName = tr.a("MinecraftEdu.EduBuildToolsMain.BuildTools");
        // Both lists are cleared before rebuilding so that, when b() runs again, button ids and
        // text field indices restart at 0 and match the positions later read with get(i).
        this.n.clear();

        this.textFieldList.clear();

        // The two columns are 165 pixels apart (155 wide plus a 10 gap). Y4 is Y+60 and Y5 is
        // Y+100, so with nextButtonY = m/2 - 42 the Set rows sit at m/2 + 18 and m/2 + 58, two
        // pixels above the text fields at m/2 + 20 and m/2 + 60.
        int bSize = 155;
        int nextButtonX = this.l/2 - 164;
        int nextButtonX2 = nextButtonX + bSize + 10;
        int nextButtonY = this.m/2 - 42;
        int nextButtonY2 = nextButtonY + 25;
        int nextButtonY3 = nextButtonY2 + 25;
        int nextButtonY4 = nextButtonY3 + 10;
        int nextButtonY5 = nextButtonY4 + 40;

        // Buttons are added in id order, so each id equals its index in n, and every get(i) in
        // this class depends on that order.
        this.n.add(new EduGuiButton(0, nextButtonX2, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduBuildTools.EnableLongBuilding")));
        this.n.add(new EduGuiButton(1, nextButtonX, nextButtonY2, bSize, 20, tr.a("MinecraftEdu.EduBuildTools.fillTool")));
		
		// The Set buttons start 35 pixels into the left column, just right of the 25-wide amount
		// field, and end at X+95, before the 20-wide reset buttons at X+103.
		this.n.add(new EduGuiButton(2, nextButtonX + 35, nextButtonY4, 60, 20, tr.a("MinecraftEdu.EduBuildTools.Set"), "veltavel_textures/gui/eduGuiButtons.png"));
		this.n.add(new EduGuiButton(3, nextButtonX + 35, nextButtonY5, 60, 20, tr.a("MinecraftEdu.EduBuildTools.Set"), "veltavel_textures/gui/eduGuiButtons.png"));

		this.n.add(new EduGuiButton(4, nextButtonX2, nextButtonY4, 125, 20, tr.a("MinecraftEdu.EduBuildTools.UndoLastFill"), "veltavel_textures/gui/eduGuiButtons.png"));
		this.n.add(new EduGuiButton(5, nextButtonX2, nextButtonY4 + 20, 125, 20, tr.a("MinecraftEdu.EduBuildTools.UndoLastPlace"), "veltavel_textures/gui/eduGuiButtons.png"));

        this.n.add(new EduGuiButton(6, nextButtonX2, nextButtonY5, 125, 20, tr.a("MinecraftEdu.EduBuildTools.UndoLastDig"), "veltavel_textures/gui/eduGuiButtons.png"));

        this.n.add(new EduGuiButton(7, nextButtonX, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduBuildTools.EnableHorizontalBuildMode")));
        // These reset buttons have empty labels. The render pass draws icon 66 at l/2 - 59, and
        // since X+103 equals l/2 - 61, the icon lands two pixels right of and below each button's
        // corner.
        this.n.add(new EduGuiButton(8, nextButtonX + 103, nextButtonY4, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
        this.n.add(new EduGuiButton(9, nextButtonX + 103, nextButtonY5, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
        for(int i = 8; i <= 9; i++)
        {
            ((EduGuiButton) this.n.get(i)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.resetButtonValue"), 0x212121);
        }

        this.textFieldList.add(0, new EduGuiTextField(this, fontRenderer, nextButtonX, this.m/2 + 20, 25, 16, "", tr.a("MinecraftEdu.EduBuildTools.PlaceAmount")));
        this.textFieldList.add(1, new EduGuiTextField(this, fontRenderer, nextButtonX, this.m/2 + 60, 25, 16, "", tr.a("MinecraftEdu.EduBuildTools.DigAmount")));
        this.textFieldList.get(0).helpTextY = -2;
        this.textFieldList.get(1).helpTextY = -2;
        // The fields start from the amounts stored in clientBuildSettings, so the last committed
        // value shows whenever b() rebuilds the tab.
        this.textFieldList.get(0).setText(EduClientSettings.getS().clientBuildSettings.getPlayerBuildPlaceAmount(), 0x212121);
        this.textFieldList.get(1).setText(EduClientSettings.getS().clientBuildSettings.getPlayerBuildDigAmount(), 0x212121);
        // With a two-character limit the widest inputs are values like 99 or -5, which the commit
        // code clamps to 45 and 1.
        this.textFieldList.get(0).setMaxStringLength(2);
        this.textFieldList.get(1).setMaxStringLength(2);
		
        ((EduGuiButton)this.n.get(0)).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        ((EduGuiButton)this.n.get(1)).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

        ((EduGuiButton) this.n.get(7)).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

        // Every button is left-aligned with 20 pixels of padding, then the two Set buttons are
        // switched back to alignToLeft false.
        for(EduGuiButton button : this.n)
        {
            button.alignToLeft = true;
            button.leftPadding = 20;
        }
        ((EduGuiButton)this.n.get(2)).alignToLeft = false;
        ((EduGuiButton)this.n.get(3)).alignToLeft = false;

        ((EduGuiButton)this.n.get(0)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverLongBuilding"), 0x212121);
        ((EduGuiButton)this.n.get(1)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverFill"), 0x212121);
        ((EduGuiButton)this.n.get(2)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverSetPlace"), 0x212121);
        ((EduGuiButton)this.n.get(3)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverSetDig"), 0x212121);
        ((EduGuiButton)this.n.get(4)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverUndoLastFill"), 0x212121);
        ((EduGuiButton)this.n.get(5)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverUndoLastPlace"), 0x212121);
        ((EduGuiButton)this.n.get(6)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverUndoLastDig"), 0x212121);

        ((EduGuiButton)this.n.get(7)).setHoveringText(this.l/2, 5, tr.a("MinecraftEdu.EduBuildTools.HoverHorizontalBuildMode"), 0x212121);

		// Only indices 0 to 4 change. Horizontal build mode, undo place, undo dig and both reset
		// buttons keep their state.
		if (Version.getEduVersion() == 0) {
			// No long building, fill, set amount or undo fill buttons active
            for (int i = 0; i < 5; i++) {
                ((EduGuiButton)this.n.get(i)).l = false;
            }
		}
    }
	
    /**
     * Fires when a control on the screen is clicked. Called by mouseClicked.
     */
    protected void a(bcb guibutton)
    {
        // A null button is logged to standard output and ignored.
        if(guibutton == null)
        {
            System.out.println("null");
            return;
        }

        // guibutton.k is compared with the ids 0–9 given to the buttons in b().
        if(guibutton.k == 0)
		{
            commandToggleLongBuilding(this.k.h);
		}
		else if(guibutton.k == 1)
		{
            // The GUI always passes true, so the server message for the fill toggle ends in "
            // true".
            commandToggleFillTool(this.k.h, true);
		}
        else if(guibutton.k == 2)
        {
            // The place amount is committed by parsing it, clamping it to 1–45 and writing any
            // corrected value back into the field. For example "abc" fails to parse and becomes 1,
            // "0" and "-5" become 1, "99" becomes 45, and "12" passes through unchanged.
            int number = 1;
            try {
                number = Integer.parseInt(((EduGuiTextField)this.textFieldList.get(0)).getText().toString());
            } catch(Exception e) {
                number = 1;
                ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
            }
            if(number < 1)
            {
                number = 1;
                ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
            }
            if(number > 45)
            {
                number = 45;
                ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
            }

            // The clamped value is saved as a string before the command is sent, so b() shows it
            // the next time it runs.
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildPlaceAmount(Integer.toString(number));

            String cmdStart = "/edubuild place ";

            this.k.h.a(cmdStart + Integer.toString(number));
        }
        else if(guibutton.k == 3)
        {
            // Same parse and clamp as the place amount, applied to the dig field at index 1 and
            // sent as "digamount".
            int number = 1;
            try {
                number = Integer.parseInt(((EduGuiTextField)this.textFieldList.get(1)).getText().toString());
            } catch(Exception e) {
                number = 1;
                ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
            }
            if(number < 1)
            {
                number = 1;
                ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
            }
            if(number > 45)
            {
                number = 45;
                ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
            }

            EduClientSettings.getS().clientBuildSettings.setPlayerBuildDigAmount(Integer.toString(number));

            String cmdStart = "/edubuild digamount ";

            this.k.h.a(cmdStart + Integer.toString(number));
        }
        else if(guibutton.k == 4)
        {
            // The undo buttons send fixed commands and read no field.
            this.k.h.a("/edubuild undofill");
        }
        else if(guibutton.k == 5)
        {
            this.k.h.a("/edubuild undoplace");
        }
        else if(guibutton.k == 6)
        {
            this.k.h.a("/edubuild undodig");
        }
        // This starts a second if chain. Since k holds a single value, at most one branch across
        // both chains runs.
        if(guibutton.k == 7 )
        {
            // this.k is passed as the second argument, which commandToggleBuildMode uses for
            // mc.u.aw.
            commandToggleBuildMode(this.k.h, this.k);
        }
        else if(guibutton.k == 8 )
        {
            ((EduGuiTextField)this.textFieldList.get(0)).setText("1");

            // Reset skips parsing, so the field, the stored setting and the command all get 1
            // directly.
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildPlaceAmount("1");

            String cmdStart = "/edubuild place ";

            this.k.h.a(cmdStart + "1");

        }
        else if(guibutton.k == 9 )
        {
            ((EduGuiTextField)this.textFieldList.get(1)).setText("1");

            // Same as the place reset, for the dig amount.
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildDigAmount("1");

            String cmdStart = "/edubuild digamount ";

            this.k.h.a(cmdStart + "1");
        }

    }
	
	/**
	 * Swaps the texture between the Enabled and Disabled images. The early returns skip the
	 * assignment when the button already shows the wanted state, which is most frames since render
	 * calls this on each pass. buttonTextureFile must not be null, or equals throws.
	 */
	protected void setButtonState(EduGuiButton button, boolean state)
	{
		if(state)
		{
			if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonEnabled.png"))
				return;
			button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
		}
		else
		{
			if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonDisabled.png"))
				return;
            button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
		}
	}

    /**
     * Fires when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    protected void a(char typedChar, int keyCode)
    {
        // The '*' character with key code 100 is dropped before any field or handler sees it.
        if (typedChar == '*' && (keyCode == 100))
        {
            return;
        }
        else if (keyCode == 28) { //Enter
            // Enter commits whichever amount field is focused, using the same parse, clamp to
            // 1–45, save and send steps as the Set buttons. If neither field is focused, nothing
            // is sent.
            if(((EduGuiTextField)this.textFieldList.get(0)).isFocused || ((EduGuiTextField)this.textFieldList.get(1)).isFocused) {
                if(((EduGuiTextField)this.textFieldList.get(0)).isFocused) {

                    int number = 1;
                    try {
                        number = Integer.parseInt(((EduGuiTextField)this.textFieldList.get(0)).getText().toString());
                    } catch(Exception e) {
                        number = 1;
                        ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
                    }
                    if(number < 1)
                    {
                        number = 1;
                        ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
                    }
                    if(number > 45)
                    {
                        number = 45;
                        ((EduGuiTextField)this.textFieldList.get(0)).setText(Integer.toString(number));
                    }

                    EduClientSettings.getS().clientBuildSettings.setPlayerBuildPlaceAmount(Integer.toString(number));

                    String cmdStart = "/edubuild place ";

                    this.k.h.a(cmdStart + Integer.toString(number));
                } else if(((EduGuiTextField)this.textFieldList.get(1)).isFocused) {
                    // The dig branch is reached only when the place field is not focused.
                    int number = 1;
                    try {
                        number = Integer.parseInt(((EduGuiTextField)this.textFieldList.get(1)).getText().toString());
                    } catch(Exception e) {
                        number = 1;
                        ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
                    }
                    if(number < 1)
                    {
                        number = 1;
                        ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
                    }
                    if(number > 45)
                    {
                        number = 45;
                        ((EduGuiTextField)this.textFieldList.get(1)).setText(Integer.toString(number));
                    }

                    EduClientSettings.getS().clientBuildSettings.setPlayerBuildDigAmount(Integer.toString(number));

                    String cmdStart = "/edubuild digamount ";

                    this.k.h.a(cmdStart + Integer.toString(number));
                }
            }
        }


        // Even after the Enter handling, the key still goes to every focused field, Enter
        // included.
        boolean textfieldselected = false;
        for(int index = 0; index < this.textFieldList.size(); index++) {
            if(((EduGuiTextField)this.textFieldList.get(index)).isFocused) {
                ((EduGuiTextField)this.textFieldList.get(index)).textboxKeyTyped(typedChar, keyCode);
                textfieldselected = true;
            }
        }
        // With no field focused, the build-tools key binding closes the screen and other keys go
        // to the parent handler. While a field is focused, that same key is typed into the field
        // instead.
        if(!textfieldselected) {
            EduKeyBindings.getS();
            if(keyCode == EduKeyBindings.keyBindEduGuiBuildTools.i()) {
                EduAccessHelperClient.closeEduGui(this.k);
            } else {
                super.a(typedChar, keyCode);
            }
        }
    }

    /**
     * super draws first. Buttons 0, 1 and 7 are then re-synced from the settings on every frame,
     * so a toggle changed through the static methods outside this screen shows on the next frame.
     */
    public void a(int mouseX, int mouseY, float partialTicks)
    {
        super.a(mouseX, mouseY, partialTicks);
        if(EduClientSettings.getS().clientPlayerSettings.isPlayerLongBuildingEnabled())
        {
            this.setButtonState(((EduGuiButton)this.n.get(0)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(0)), false);
        }

        if(EduClientSettings.getS().clientBuildSettings.isPlayerBuildFillEnabled())
        {
            this.setButtonState(((EduGuiButton)this.n.get(1)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(1)), false);
        }

        if(EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode())
        {
            this.setButtonState(((EduGuiButton)this.n.get(7)), true);
        }
        else
        {
            this.setButtonState(((EduGuiButton)this.n.get(7)), false);
        }

        EduIconFactory.init(this.k, this);
        // glColor4f resets the current draw colour to opaque white so the icons are not tinted by
        // earlier drawing.
        GL11.glColor4f(1F, 1F, 1F, 1F);
        EduIconFactory.renderIcon(66, this.l / 2 - 59, this.m / 2 + 20);
        EduIconFactory.renderIcon(66, this.l / 2 - 59, this.m / 2 + 60);
        // The tooltip is drawn after the icons, which puts it on top of them.
        EduToolTip.renderToolTipAndClear(this);
    }

    protected void drawGuiBackground(float partialTicks)
    {
        super.drawGuiBackground(partialTicks);
        // guiTop comes from a 144-high box centred vertically. guiLeft is then recomputed to
        // centre a 38-wide strip, and a 38 by 27 texture region from the origin is drawn 121
        // pixels right of it (less cceduCorrection) and 21 above guiTop. For l = 400 and m = 300
        // this gives guiTop 78 and guiLeft 181, so the strip lands at x = 302 - cceduCorrection, y
        // = 57.
        int xSize = 256;
        int ySize = 144;
        int guiLeft = (this.l - xSize) / 2;
        int guiTop = (this.m - ySize) / 2;
        ySize = 27;

        guiLeft = (this.l - 38)/2;

        this.b(guiLeft + 121 - cceduCorrection, guiTop - 21, 0, 0, 38, ySize);
    }

    protected void a(int mouseX, int mouseY, int mouseButton)
    {
        super.a(mouseX, mouseY, mouseButton);

        // Every text field receives the click after super handles it, not only the field under the
        // mouse.
        for(int index = 0; index <  this.textFieldList.size(); index++)
        {
            (((EduGuiTextField)this.textFieldList.get(index))).mouseClicked(mouseX, mouseY, mouseButton);
        }
    }

    /**
     * Advances the cursor counter of each text field on every call.
     */
    public void e() {
        for(int i = 0; i < this.textFieldList.size(); i++)
        {
            (((EduGuiTextField)this.textFieldList.get(i))).updateCursorCounter();
        }
    }

    /**
     * Flips the fill flag, stores its inverse in disableFill, then sends "/edubuild buildfill <new
     * state> <notifyChange>". For example, with fill off and notifyChange true, fill becomes on,
     * disableFill becomes false and the message is "/edubuild buildfill true true".
     */
    public static void commandToggleFillTool(bjk entity, boolean notifyChange) {
        String notifyMessage = " false";
        if(notifyChange)
            notifyMessage = " true";

        if(EduClientSettings.getS().clientBuildSettings.isPlayerBuildFillEnabled())
        {
            //Disable it
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildFillEnabled(false);
            EduClientSettings.getS().clientBuildSettings.setDisableFill(true);

            // Send to server
            String message = "/edubuild buildfill false" + notifyMessage;
            EduAccessHelperClient.sendChatMessageToServer(message);
        }
        else
        {
            //enable it
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildFillEnabled(true);
            EduClientSettings.getS().clientBuildSettings.setDisableFill(false);

            // Send to server
            String message = "/edubuild buildfill true" + notifyMessage;
            EduAccessHelperClient.sendChatMessageToServer(message);
        }
    }

    /**
     * Flips long building locally and keeps disableLongBuild as its inverse. No server message is
     * sent, only a local chat line, red (§c) for off and dark green (§2) for on.
     */
    public static void commandToggleLongBuilding(blk entity)
    {
        if(EduClientSettings.getS().clientPlayerSettings.isPlayerLongBuildingEnabled())
        {
            //disable it
            EduClientSettings.getS().clientPlayerSettings.setPlayerLongBuildingEnabled(false);
            EduClientSettings.getS().clientPlayerSettings.setDisableLongBuild(true);
            //send chat message //
            EduAccessHelperClient.printChatMessageForPlayer("§c" + de.a().a("MinecraftEdu.EduBuildTools.LongBuildingDisabled"));
        }
        else
        {
            //enable it

            EduClientSettings.getS().clientPlayerSettings.setPlayerLongBuildingEnabled(true);
            EduClientSettings.getS().clientPlayerSettings.setDisableLongBuild(false);

            //Send chat message //
            EduAccessHelperClient.printChatMessageForPlayer("§2" + de.a().a("MinecraftEdu.EduBuildTools.LongBuildingEnabled"));
        }
    }

    /**
     * Toggles horizontal build mode. Both branches zero entity.v, w and x, clear entity.bc and set
     * mc.u.aw to 0. Entering saves whether the current game type is ahk.c, turns long building on,
     * sets mode 0, sends a free-fly packet with freeMode true and switches to ahk.c. Leaving
     * restores the saved game type, sends freeMode false and resets the build settings.
     */
    public static void commandToggleBuildMode(bjk entity, bao mc)
    {
        EduRandomClientMessage message = new EduRandomClientMessage();
        if(EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode())
        {
            //disable it
            entity.v = 0;
            entity.w = 0;
            entity.x = 0;
            entity.bc = false;

            //Disable all toggles

            EduAccessHelperClient.sendChatMessageToServer("/edubuild newbuildmodeactivated false");

            // The toggle methods above set disableLongBuild and disableFill when they turn a
            // feature off. Leaving build mode therefore turns those features back off, undoing the
            // long building that entry forced on.
            if(EduClientSettings.getS().clientPlayerSettings.getDisableLongBuild()) {
                EduClientSettings.getS().clientPlayerSettings.setPlayerLongBuildingEnabled(false);
            }

            if(EduClientSettings.getS().clientBuildSettings.getDisableFill()) {
                EduAccessHelperClient.sendChatMessageToServer("/edubuild buildfill false false");
            }

            //send chat message //
            EduAccessHelperClient.printChatMessageForPlayer("§c" + de.a().a("MinecraftEdu.EduBuildTools.HorizontalBuildDisabled"));

            mc.u.aw = 0;

            // The saved game-type flag is read here, before resetSettings runs further down this
            // branch.
            if(EduClientSettings.getS().clientBuildSettings.isOriginalCreativeSetting()) {
                //set the game type of the player to creative
                EduAccessHelperClient.setCurrentGametypeFromClientToServer(ahk.c);
            } else {
                //set the game type of the player back to the Edu game type
                EduAccessHelperClient.setCurrentGametypeFromClientToServer(ahk.EDU);
            }

            // Build mode is cleared before resetSettings, and the free-fly packet goes out last
            // with freeMode false.
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildMode(false);
            EduClientSettings.getS().clientBuildSettings.resetSettings();
            message.handleFreeFlyModePacket = true;
            message.freeMode = false;
            EduNetworkUtils.sendToServer(message);
        }
        else
        {
            //enable One Plane Building
            entity.v = 0;
            entity.w = 0;
            entity.x = 0;
            entity.bc = false;

            entity.a("/edubuild newbuildmodeactivated false");
            //Send chat message //
            EduAccessHelperClient.printChatMessageForPlayer("§2" + de.a().a("MinecraftEdu.EduBuildTools.HorizontalBuildEnabled"));
            //more information on buildmode
            EduAccessHelperClient.printChatMessageForPlayer(de.a().a("MinecraftEdu.EduBuildTools.BuildModeChatMessage"));
            EduAccessHelperClient.printChatMessageForPlayer(de.a().a("MinecraftEdu.EduBuildTools.BuildModeChatMessage2"));

            mc.u.aw = 0;

            //Set Mode Horizontal Build
            EduClientSettings.getS().clientBuildSettings.setPlayerBuildMode(true);
            EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(0);
            //turn long building on
            EduClientSettings.getS().clientPlayerSettings.setPlayerLongBuildingEnabled(true);

            //save the original gametype
            EduClientSettings.getS().clientBuildSettings.setOriginalCreativeSetting(EduAccessHelperClient.getCurrentGametype() == ahk.c);

            //Enable free fly mode and set the game type to creative
            message.handleFreeFlyModePacket = true;
            message.freeMode = true;
            EduNetworkUtils.sendToServer(message);
            // The game type was recorded above, before this switch to ahk.c, so leaving build mode
            // can tell whether the player was already in ahk.c.
            EduAccessHelperClient.setCurrentGametypeFromClientToServer(ahk.c);
        }
    }
}
