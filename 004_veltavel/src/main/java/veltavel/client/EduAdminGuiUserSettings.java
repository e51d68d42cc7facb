/*
 * Builds a tab of the admin GUI for the user's own settings: a player-speed slider, creative and
 * spectate toggle buttons, and three teleport icon buttons. Clicks become slash commands passed to
 * the a method of super.k.h or of a given entity. The toggles also write the new value into
 * EduClientSettings.clientPlayerSettings. Each frame the render pass reads those settings back to
 * set the toggles' look, so the local settings drive what is shown. The public static helpers take
 * as a parameter the object the command is sent on.
 */
package veltavel.client;

import java.util.ArrayList;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bjk;
import unnamed.blk;
import unnamed.de;

public class EduAdminGuiUserSettings extends EduAdminGui {

    /**
     * Button ids equal their index in super.n because b() clears it and adds the buttons in this
     * order. Every super.n.get(id) call relies on that, so reordering the adds breaks those
     * lookups.
     */
    private static final int BUTTON_CREATIVE_MODE = 0;
    private static final int BUTTON_SPECTATE_MODE = 1;
    private static final int BUTTON_TELEPORT_TO_SURFACE = 2;
    private static final int BUTTON_TELEPORT_TO_SPAWN = 3;
    private static final int BUTTON_TELEPORT_TO_HOME = 4;
    private static final int SLIDER_PLAYER_SPEED = 0;

    /**
     * Rebuilt in b(); only index SLIDER_PLAYER_SPEED is used.
     */
    ArrayList<EduGuiSlider> sliderList = new ArrayList<EduGuiSlider>();

    @Override
    public void b() {
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiUserSettings();
        this.currentTabName = tr.a("MinecraftEdu.EduAdminGuiUserSettings.UserSettings");
        super.n.clear();
        sliderList.clear();

        int bSize = 155;

        // Two columns sit 165 apart, starting 164 left of centre. The toggles share a row 42 above
        // centre, and the slider and teleport buttons share a row 40 below it.
        int nextButtonX = super.l/2 - 164;
        int nextButtonX2 = nextButtonX + bSize +10;
        int nextButtonY = super.m/2 - 42;
        int nextButtonY2 = nextButtonY + 25;
        int nextButtonY3 = nextButtonY2 + 25;
        int nextButtonY4 = nextButtonY3 + 25;
        int nextButtonY5 = nextButtonY4 + 25;


        // The slider starts at the stored player speed, so reopening the tab shows the current
        // value.
        sliderList.add(new EduGuiSlider(SLIDER_PLAYER_SPEED,
                /*xPos*/ nextButtonX,
                /*yPos*/ super.m/2+40,
                /*width*/ 150,
                /*height*/ 19,
                "speed",
                "playerspeed",
                /*currentval*/ EduClientSettings.getS().clientPlayerSettings.getPlayerSpeed(),
                /*hovertext*/ tr.a("MinecraftEdu.EduAdminGuiUserSettings.HoverSlider")
        ));


        super.n.add(new EduGuiButton(BUTTON_CREATIVE_MODE, nextButtonX2, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiUserSettings.EnableCreativeMode")));
        super.n.add(new EduGuiButton(BUTTON_SPECTATE_MODE, nextButtonX, nextButtonY, bSize, 20, tr.a("MinecraftEdu.EduAdminGuiUserSettings.EnableSpectate")));

        // These sit at l/2+87, +109 and +131; the icons drawn in render land 2 pixels right and 2
        // down of each.
        super.n.add(new EduGuiButton(BUTTON_TELEPORT_TO_SURFACE, nextButtonX2+86, super.m/2+40, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png"));
        super.n.add(new EduGuiButton(BUTTON_TELEPORT_TO_SPAWN, nextButtonX2+108, super.m/2+40, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png"));
        super.n.add(new EduGuiButton(BUTTON_TELEPORT_TO_HOME, nextButtonX2+130, super.m/2+40, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png"));

        EduGuiButton button = super.n.get(BUTTON_SPECTATE_MODE);
        button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        button.alignToLeft = true;
        button.leftPadding = 20;

        button = super.n.get(BUTTON_CREATIVE_MODE);
        button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        button.alignToLeft = true;
        button.leftPadding = 20;

        super.n.get(BUTTON_CREATIVE_MODE).setHoveringText(super.l/2, 5, tr.a("MinecraftEdu.EduAdminGuiUserSettings.HoverCreativeMode"), 2171169);
        super.n.get(BUTTON_SPECTATE_MODE).setHoveringText(super.l/2, 5, tr.a("MinecraftEdu.EduAdminGuiUserSettings.HoverSpectate"), 2171169);
        super.n.get(BUTTON_TELEPORT_TO_SURFACE).setHoveringText(super.l/2, 5, tr.a("MinecraftEdu.EduStudentMenu.BackToSurface"), 2171169);
        super.n.get(BUTTON_TELEPORT_TO_SPAWN).setHoveringText(super.l/2, 5, tr.a("MinecraftEdu.EduStudentMenu.TeleportToSpawn"), 2171169);
        super.n.get(BUTTON_TELEPORT_TO_HOME).setHoveringText(super.l/2, 5, tr.a("MinecraftEdu.EduStudentMenu.TeleportToHome"), 2171169);

        // With no stored home location, the home button gets l false and h 10000, and the render
        // pass skips its icon.
        if (EduClientSettings.getS().clientPlayerSettings.getHomeLocation() == null) {
            super.n.get(BUTTON_TELEPORT_TO_HOME).l = false;
            super.n.get(BUTTON_TELEPORT_TO_HOME).h = 10000;
        }
    }

    @Override
    protected void a(int mouseX, int mouseY, int mouseButton) {
        super.a(mouseX, mouseY, mouseButton);
        // After the parent handles the click, a slider hit is stored in a_2.
        if (sliderList.get(SLIDER_PLAYER_SPEED).c(super.k, mouseX, mouseY)) {
            this.a_2 = sliderList.get(SLIDER_PLAYER_SPEED);
        }
    }

    @Override
    protected void a(bcb guibutton) {
        if (guibutton.k == BUTTON_CREATIVE_MODE) {
            // Passes the negation of the stored flag, so each click flips it. The helper updates
            // the stored flag at once, so the next frame shows the new state.
            commandToggleCreativeModeSelf(super.k.h, super.k, !EduClientSettings.getS().clientPlayerSettings.isPersonalCreativeModeEnabled());
        } else if (guibutton.k == BUTTON_SPECTATE_MODE) {
            commandToggleSpectateMode(super.k.h, super.k, !EduClientSettings.getS().clientPlayerSettings.isPlayerSpectateEnabled());
        } else if (guibutton.k == BUTTON_TELEPORT_TO_SURFACE) {
            // Each teleport button sends its command and then closes the GUI.
            super.k.h.a("/eduteleport teleportmebacktosurface");
            EduAccessHelperClient.closeEduGui(super.k);
        } else if (guibutton.k == BUTTON_TELEPORT_TO_SPAWN) {
            super.k.h.a("/eduteleport teleportmetospawn");
            EduAccessHelperClient.closeEduGui(super.k);
        } else if (guibutton.k == BUTTON_TELEPORT_TO_HOME) {
            super.k.h.a("/eduteleport teleportmetohomeblock");
            EduAccessHelperClient.closeEduGui(super.k);
        }
    }

    @Override
    protected void a(char typedChar, int keyCode) {
        // The key bound to keyBindEduGuiPersonal closes the GUI instead of reaching the parent.
        if (keyCode == EduKeyBindings.getS().keyBindEduGuiPersonal.i()) {
            EduAccessHelperClient.closeEduGui(super.k);
            return;
        }
        super.a(typedChar, keyCode);
    }

    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        super.a(mouseX, mouseY, partialTicks);
        sliderList.get(SLIDER_PLAYER_SPEED).a(super.k, mouseX, mouseY);
        b(this.fontRenderer, de.a().a("MinecraftEdu.EduAdminGuiUserSettings.playerMovementSpeed"), super.l/2 - 160, super.m/2+30, 2171169);
        // The toggle look is refreshed from the settings every frame, so a change made through the
        // static helpers also shows up.
        if (EduClientSettings.getS().clientPlayerSettings.isPersonalCreativeModeEnabled()) {
            setButtonState(super.n.get(BUTTON_CREATIVE_MODE), true);
        } else {
            setButtonState(super.n.get(BUTTON_CREATIVE_MODE), false);
        }

        if (EduClientSettings.getS().clientPlayerSettings.isPlayerSpectateEnabled()) {
            setButtonState(super.n.get(BUTTON_SPECTATE_MODE), true);
        } else {
            setButtonState(super.n.get(BUTTON_SPECTATE_MODE), false);
        }

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glDisable(GL11.GL_BLEND);
        EduIconFactory.init(super.k, this);
        EduIconFactory.renderIcon(55, ((int) (super.l/2 + 89)), ((int) (super.m/2 + 42)));
        EduIconFactory.renderIcon(59, ((int) (super.l/2 + 111)), ((int) (super.m/2 + 42)));
        if (EduClientSettings.getS().clientPlayerSettings.getHomeLocation() != null) {
            EduIconFactory.renderIcon(54, ((int) (super.l/2 + 133)), ((int) (super.m/2 + 42)));
        }
        // Called last, after all buttons and icons are drawn.
        EduToolTip.renderToolTipAndClear(this);
    }

    /**
     * Unlike the spawn button in the action handler, this helper also prints a chat message.
     */
    public static void commandTeleportMeBackToSpawn(bjk entity, bao mc) {
        entity.a("/eduteleport teleportmetospawn");
        EduAccessHelperClient.printChatMessageForPlayer(de.a().a("MinecraftEdu.EduAdminGuiUserSettings.TeleportToSpawn"));
        EduAccessHelperClient.closeEduGui(mc);
    }

    public static void commandTeleportMeToHomeBlock(bjk entity, bao mc) {
        entity.a("/eduteleport teleportmetohomeblock");
        EduAccessHelperClient.closeEduGui(mc);
    }

    /**
     * Sends the command and sets the local flag to the same value, so either branch leaves the two
     * matching.
     */
    public static void commandToggleCreativeModeSelf(bjk entity, bao mc, boolean state) {
        if (state == false) {
            entity.a("/eduuser personalcreative false");
            EduClientSettings.getS().clientPlayerSettings.setPersonalCreativeModeEnabled(false);
        } else {
            entity.a("/eduuser personalcreative true");
            EduClientSettings.getS().clientPlayerSettings.setPersonalCreativeModeEnabled(true);
        }
    }

    public static void commandRefreshPLayerInWorld(bjk entity) {
        entity.a("/eduuser refresh");
    }

    public static void commandToggleSpectateMode(bjk entity, bao mc, boolean state) {
        if (state ==  false) {
            entity.a("/eduuser spectate false");
            EduClientSettings.getS().clientPlayerSettings.setPlayerSpectateEnabled(false);
        } else {
            entity.a("/eduuser spectate true");
            EduClientSettings.getS().clientPlayerSettings.setPlayerSpectateEnabled(true);
        }
    }

    /**
     * Cycles speed through 0.01, 0.5 and 1.0 and prints the new level; entity is not read. For
     * example, 0.01 becomes 0.5, 0.5 becomes 1.0, and 1.0 becomes 0.01, reported as 0%. A value in
     * a gap between the ranges, such as 0.495, or a negative one matches no branch and is left
     * unchanged.
     */
    public static void commandToggleMovementSpeed(blk entity) {

        EduClientSettings edus = EduClientSettings.getS();

        if (edus.clientPlayerSettings.getPlayerSpeed() >= 0.0F && edus.clientPlayerSettings.getPlayerSpeed() <= 0.49F) {
            edus.clientPlayerSettings.setPlayerSpeed(0.5F);
            EduAccessHelperClient.printChatMessageForPlayer(de.a().a("EduAdminGuiUserSettings.changedMovementSpeed") + ": " + 50 + "%");
        } else if (edus.clientPlayerSettings.getPlayerSpeed() >= 0.5F && edus.clientPlayerSettings.getPlayerSpeed() <= 0.99F) {
            edus.clientPlayerSettings.setPlayerSpeed(1.0F);
            EduAccessHelperClient.printChatMessageForPlayer(de.a().a("EduAdminGuiUserSettings.changedMovementSpeed") + ": " + 100 + "%");
        } else if (edus.clientPlayerSettings.getPlayerSpeed() >= 1.0F) {
            edus.clientPlayerSettings.setPlayerSpeed(0.01F);
            EduAccessHelperClient.printChatMessageForPlayer(de.a().a("EduAdminGuiUserSettings.changedMovementSpeed") + ": " + 0 + "%");
        }

    }

    @Override
    protected void drawGuiBackground(float partialTicks) {
        // Same geometry as the stations tab's piece, but shifted 138 left instead of 84 right. On
        // an 854-wide screen the centred x is 408, so the piece starts at 270 minus
        // cceduCorrection.
        super.drawGuiBackground(partialTicks);
        int xSize = 256;
        int ySize = 256 - 112;
        int xPos = (super.l - xSize) / 2;
        int yPos = (super.m - ySize) / 2;

        ySize = 27;
        xPos = (super.l - 38)/2;
        b(xPos -138 -cceduCorrection, yPos - 21, 0, 0, 38, ySize);
    }
}
