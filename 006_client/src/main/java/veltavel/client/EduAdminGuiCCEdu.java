/*
 * Builds the ComputerCraftEdu admin tab. initGui lays out six buttons in a two-column grid, and
 * actionPerformed turns a button id into a "/ccedu" chat command sent by the player. drawScreen
 * re-reads the server settings from EduClientSettings every frame to set the state of the four
 * toggle buttons. The BUTTON_ constants index the buttons list, so they must match the order in
 * which initGui adds the buttons.
 */
package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.ButtonBase;

/**
 * Handles drawing and button events in the ComputerCraftEdu admin tab
 * @see veltavel.client.EduAdminGui
 */
public class EduAdminGuiCCEdu extends EduAdminGui {
    public EduAdminGuiCCEdu() {
    }

    @Override
    public void initGui() {
        // Registers a new instance, not this one, as the current tab in the shared client
        // settings.
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiCCEdu();
        currentTabName = translator.translate("ComputerCraftEdu");

        buttons.clear();
        // Buttons are 155 wide and 20 high. The right column starts 165 px after the left, and
        // rows are 25 px apart, leaving 5 px gaps.
        int bSize = 155;
        int nextButtonX = width / 2 - 164;
        int nextButtonX2 = nextButtonX + bSize + 10;
        int nextButtonY = height / 2 - 42;
        int nextButtonY2 = nextButtonY + 25;
        int nextButtonY3 = nextButtonY2 + 25;
        int nextButtonY4 = nextButtonY3 + 25;
        int nextButtonY5 = nextButtonY4 + 25;
        // Buttons are added with ids 0 to 5 in order, so each list index equals its id. For
        // example, id 3 is at index 3 and sits in the right column of the top row.
        buttons.add(new EduGuiButton(0, nextButtonX, nextButtonY, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.EnableCCEdu")));
        buttons.add(new EduGuiButton(1, nextButtonX, nextButtonY3, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.GiveRemote")));
        buttons.add(new EduGuiButton(2, nextButtonX2, nextButtonY3, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.GiveTurtle")));
        buttons.add(new EduGuiButton(3, nextButtonX2, nextButtonY, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.EnableTurtles")));
        buttons.add(new EduGuiButton(4, nextButtonX, nextButtonY2, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.EnableVisualEditor")));
        buttons.add(new EduGuiButton(5, nextButtonX2, nextButtonY2, bSize, 20, translator.translate("MinecraftEdu.EduAdminGuiCCEdu.EnableSuggestions")));

        // Every button starts with the disabled texture, and then the two give buttons (ids 1 and
        // 2) get the normal one. The four toggles keep it here and are passed to setButtonState in
        // drawScreen.
        for (EduGuiButton button : buttons) {
            button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        }
        (buttons.get(BUTTON_GivePortableComputer)).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
        (buttons.get(BUTTON_GiveTurtle)).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";

        for (EduGuiButton button : buttons) {
            button.alignToLeft = true;
            button.leftPadding = 20;
        }
    }

    @Override
    protected void actionPerformed(ButtonBase guibutton) {
        // The trailing space separates the subcommand, so id 3 sends "/ccedu stopallturtles". Any
        // id outside 0 to 5 sends nothing.
        String cmdGroup = "/ccedu ";
        if (guibutton.id == 0)
            mc.player.sendChatMessage(cmdGroup + "enableccedu");
        else if (guibutton.id == 1)
            mc.player.sendChatMessage(cmdGroup + "giveallremote");
        else if (guibutton.id == 2)
            mc.player.sendChatMessage(cmdGroup + "giveallturtle");
        else if (guibutton.id == 3)
            mc.player.sendChatMessage(cmdGroup + "stopallturtles");
        else if (guibutton.id == 4)
            mc.player.sendChatMessage(cmdGroup + "forcecodeview");
        else if (guibutton.id == 5)
            mc.player.sendChatMessage(cmdGroup + "disableide");
    }

    @Override
    protected void drawGuiBackground(float f) {
        super.drawGuiBackground(f);

        int xSize = 256;
        int ySize = 144;
        int x = (width - xSize) / 2;
        int y = (height - ySize) / 2;
        int ySize2 = 27;

        // x is recomputed to center a 38-wide piece, which is then moved 139 px right. With width
        // 427, x is 194 and the piece is drawn at 333, 21 px above the centered 144-high panel.
        x = (width - 38) / 2;
        drawTexturedModalRect(x + 139, y - 21, 0, 0, 38, ySize2);
    }

    /**
     * Updates the button states from the server settings and draws the tooltip of the hovered button.
     */
    @Override
    public void drawScreen(int i, int j, float f) {
        super.drawScreen(i, j, f);
        // Only the CCEdu button gets true when its setting is on. The other three get the inverse,
        // so stopAllTurtles being true gives state false.
        if (EduClientSettings.getS().serverSettings.getCCEduEnabled()) {
            setButtonState(buttons.get(BUTTON_EnableCCEdu), true);
        } else {
            setButtonState(buttons.get(BUTTON_EnableCCEdu), false);
        }
        if (EduClientSettings.getS().serverSettings.getStopAllTurtles()) {
            setButtonState(buttons.get(BUTTON_StopAllTurtles), false);
        } else {
            setButtonState(buttons.get(BUTTON_StopAllTurtles), true);
        }
        if (EduClientSettings.getS().serverSettings.getForceCodeView()) {
            setButtonState(buttons.get(BUTTON_ForceCodeView), false);
        } else {
            setButtonState(buttons.get(BUTTON_ForceCodeView), true);
        }
        if (EduClientSettings.getS().serverSettings.getDisableIDE()) {
            setButtonState(buttons.get(BUTTON_DisableIDE), false);
        } else {
            setButtonState(buttons.get(BUTTON_DisableIDE), true);
        }
        EduIconFactory.init(mc, this);
        // Resets the GL colour to white and enables blending before the tooltip is drawn, so
        // earlier colour changes do not tint it.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glEnable(GL11.GL_BLEND);
        EduToolTip.renderToolTipAndClear(this);
    }

    private static final int BUTTON_EnableCCEdu = 0;
    private static final int BUTTON_StopAllTurtles = 3;
    private static final int BUTTON_ForceCodeView = 4;
    private static final int BUTTON_DisableIDE = 5;
    private static final int BUTTON_GivePortableComputer = 1;
    private static final int BUTTON_GiveTurtle = 2;
}
