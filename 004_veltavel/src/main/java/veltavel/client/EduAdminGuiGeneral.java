/*
 * Builds the General tab of the admin GUI as eight toggle buttons in a two-column grid. Each
 * button, when pressed, issues an /educommand string. Each frame, the draw method sets every
 * button's state from the client's copy of the server settings. It finds the buttons by list index
 * 0 to 7 rather than by id, so it depends on the order in which b() adds them. The static helpers
 * only build command strings and hand them to the bjk they are given, so they do not depend on
 * this screen's state.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;
import veltavel.global.Version;

import unnamed.bcb;
import unnamed.bjk;
import unnamed.de;

@SuppressWarnings("rawtypes")
public class EduAdminGuiGeneral extends EduAdminGui {
    /**
     * Button ids matched by the click handler. The draw method matches buttons by list position
     * instead, so each id is one more than its index (id 1 is index 0).
     */
    private static final int BUTTON_ENABLE_TELEPORT_SPAWN = 1;
    private static final int BUTTON_ENABLE_TELEPORT_SURFACE = 2;
    private static final int BUTTON_ENABLE_PVP = 3;
    private static final int BUTTON_ENABLE_STUDENT_BUILD = 4;
    private static final int BUTTON_FREEZE = 5;
    private static final int BUTTON_MUTE = 6;
    private static final int BUTTON_KEEP_INVENTORY = 7;
    private static final int BUTTON_ENABLE_STUDENT_FLY = 8;

    @Override
    public void b() {
        // Each initialisation stores a fresh instance of this tab in the shared client settings.
        EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiGeneral();
        this.currentTabName = tr.a("MinecraftEdu.EduAdminGuiGeneral.General");
        this.n.clear();
        // Grid geometry: two 155-wide columns 10 apart, and rows 25 apart starting 42 above half
        // of m. For example, l = 400 and m = 300 give columns at x 36 and 201 and rows at y 108,
        // 133, 158 and 183.
        int bSize = 155;

        int nextButtonX = this.l / 2 - 164;
        int nextButtonX2 = nextButtonX + bSize + 10;
        int nextButtonY = this.m / 2 - 42;
        int nextButtonY2 = nextButtonY + 25;
        int nextButtonY3 = nextButtonY2 + 25;
        int nextButtonY4 = nextButtonY3 + 25;
        int nextButtonY5 = nextButtonY4 + 25;

        // The add order fixes the list indices that the tooltips and setButtonState use. Spawn
        // teleport sits in the right column of the first row, and PVP in the left column of that
        // row.
        this.n.add(new EduGuiButton(BUTTON_ENABLE_TELEPORT_SPAWN, nextButtonX2, nextButtonY, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnableStudentTeleport")));
        this.n.add(new EduGuiButton(BUTTON_ENABLE_TELEPORT_SURFACE, nextButtonX, nextButtonY2, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnableStudentUnstuck")));
        this.n.add(new EduGuiButton(BUTTON_ENABLE_PVP, nextButtonX, nextButtonY, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnablePvp")));
        this.n.add(new EduGuiButton(BUTTON_ENABLE_STUDENT_BUILD, nextButtonX2, nextButtonY2, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.DisableStudentBuild")));
        this.n.add(new EduGuiButton(BUTTON_FREEZE, nextButtonX, nextButtonY3, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnableStudentFreeze")));
        this.n.add(new EduGuiButton(BUTTON_MUTE, nextButtonX2, nextButtonY3, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnableStudentMute")));
        this.n.add(new EduGuiButton(BUTTON_KEEP_INVENTORY, nextButtonX, nextButtonY4, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.KeepInventory")));
        this.n.add(new EduGuiButton(BUTTON_ENABLE_STUDENT_FLY, nextButtonX2, nextButtonY4, bSize, 20,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.EnableStudentFly")));

        // Every button starts with the disabled texture until the draw method first sets its
        // state.
        for (EduGuiButton button : this.n) {
            button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        }
        // Labels are left-aligned with 20 pixels of padding, for example to leave room beside the
        // text.
        for (EduGuiButton button : this.n) {

            button.alignToLeft = true;
            button.leftPadding = 20;
        }

        // Tooltips are attached by list index, so they follow the add order above rather than the
        // id constants.
        n.get(0).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverStudentTeleport"), 2171169);
        n.get(1).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverStudentUnstuck"), 2171169);
        n.get(2).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverPvp"), 2171169);
        n.get(3).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverDisableStudentBuild"), 2171169);
        n.get(4).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverFreezeStudents"), 2171169);
        n.get(5).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverMuteStudents"), 2171169);
        n.get(6).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverKeepInventory"), 2171169);
        n.get(7).setHoveringText(l / 2, 5,
                tr.a("MinecraftEdu.EduAdminGuiGeneral.HoverEnableStudentFly"), 2171169);
    }

    @Override
    protected void a(char c, int keyCode) {
        // Pressing the General tab's own key binding while on this tab closes the admin GUI, and
        // the superclass never sees that key.
        if (keyCode == EduKeyBindings.getS().keyBindEduGuiGeneral.i()) {
            EduAccessHelperClient.closeEduGui(k);
            return;
        }
        super.a(c, keyCode);
    }

    @Override
    protected void a(bcb guibutton) {
        // Dispatches on the pressed button's id; an id without a branch does nothing. Every
        // command is a bare toggle with no argument. The build toggle sends its string inline
        // instead of through a helper.
        if (guibutton.k == BUTTON_ENABLE_TELEPORT_SPAWN) {
            commandStudentsCanTeleportToSpawn(k.h);
        } else if (guibutton.k == BUTTON_ENABLE_TELEPORT_SURFACE) {
            commandStudentsCanUnstuck(k.h);
        } else if (guibutton.k == BUTTON_ENABLE_PVP) {
            commandTogglePvp(k.h);
        } else if (guibutton.k == BUTTON_ENABLE_STUDENT_BUILD) {
            k.h.a("/educommand studentbuild");
        } else if (guibutton.k == BUTTON_FREEZE) {
            commandFreezeStudents(k.h);
        } else if (guibutton.k == BUTTON_MUTE) {
            commandMuteStudents(k.h);
        } else if (guibutton.k == BUTTON_KEEP_INVENTORY) {
            commandKeepInventory(k.h);
        } else if (guibutton.k == BUTTON_ENABLE_STUDENT_FLY) {
            commandStudentsCanFly(k.h);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void a(int mouseX, int mouseY, float partialTicks) {
        super.a(mouseX, mouseY, partialTicks);
        // Edu version 0 also draws the premium notice 180 pixels left of centre.
        if (Version.getEduVersion() == 0) {
            b(fontRenderer, de.a().a("MinecraftEdu.PurchasePremium"), this.l / 2 - 180, 10,
                    2171169);
        }
        // Re-reads the settings on every frame, so a changed setting shows on the next draw
        // without re-initialising the screen.
        if (EduClientSettings.getS().serverSettings.getStudentsCanTeleport()) {
            setButtonState(n.get(0), true);
        } else {
            setButtonState(n.get(0), false);
        }
        if (EduClientSettings.getS().serverSettings.getStudentsCanUnstuck()) {
            setButtonState(n.get(1), true);
        } else {
            setButtonState(n.get(1), false);
        }
        if (EduClientSettings.getS().serverSettings.getPVP()) {
            setButtonState(n.get(2), true);
        } else {
            setButtonState(n.get(2), false);
        }
        // This check is inverted: index 3 is shown on when student building is not disabled.
        if (EduClientSettings.getS().serverSettings.getStudentBuildDisabled()) {
            setButtonState(n.get(3), false);
        } else {
            setButtonState(n.get(3), true);
        }
        if (EduClientSettings.getS().serverSettings.getStudentsFreezed()) {
            setButtonState(n.get(4), true);
        } else {
            setButtonState(n.get(4), false);
        }
        if (EduClientSettings.getS().serverSettings.getStudentsMuted()) {
            setButtonState(n.get(5), true);
        } else {
            setButtonState(n.get(5), false);
        }
        if (EduClientSettings.getS().serverSettings.getKeepInventory()) {
            setButtonState(n.get(6), true);
        } else {
            setButtonState(n.get(6), false);
        }
        if (EduClientSettings.getS().serverSettings.getStudentsCanFly()) {
            setButtonState(n.get(7), true);
        } else {
            setButtonState(n.get(7), false);
        }

        // Called after all buttons are drawn, so the tooltip lies on top of them.
        EduToolTip.renderToolTipAndClear(this);
    }

    public static void commandMuteStudents(bjk entity) {
        entity.a("/educommand muteallstudentsnogui");
    }

    public static void commandFreezeStudents(bjk entity) {
        entity.a("/educommand freezeallstudentsnogui");
    }

    public static void commandTeleportTeachersToMe(bjk entity) {
        // Appends the local player's alias as the destination of the teleport.
        entity.a("/eduteleport teleportteacherstome " + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
    }

    public static void commandToggleGameMode(bjk entity) {
        // Sends the current game mode plus one; for example, a stored mode of 0 produces
        // "/educommand gamemode 1". No wrap-around is applied here.
        entity.a("/educommand gamemode " + (EduClientSettings.getS().serverSettings.getGamemode() + 1));
    }

    public static void commandToggleDifficulty(bjk entity) {
        // Same scheme as the game mode: a stored difficulty of 2 sends "/educommand difficulty 3".
        entity.a("/educommand difficulty " + (EduClientSettings.getS().serverSettings.getDifficulty() + 1));
    }

    public static void commandStudentsCanTeleportToSpawn(bjk entity) {
        entity.a("/educommand studentscanteleport");
    }

    public static void commandStudentsCanUnstuck(bjk entity) {
        entity.a("/educommand studentscanunstuck");
    }

    public static void commandToggleNether(bjk entity) {
        entity.a("/educommand nether");
    }

    public static void commandTogglePvp(bjk entity) {
        entity.a("/educommand pvp");
    }

    public static void commandKeepInventory(bjk entity) {
        entity.a("/educommand keepinventory");
    }

    public static void commandStudentsCanFly(bjk entity) {
        entity.a("/educommand studentscanfly");
    }

    @Override
    protected void drawGuiBackground(float partialTicks) {
        super.drawGuiBackground(partialTicks);
        // Only y is kept from the centred 256x144 frame; x is then recomputed for a 38x27 piece.
        // For example, l = 400 and m = 300 draw it at x 117 - cceduCorrection and y 57.
        int xSize = 256;
        int ySize = 144;
        int x = (this.l - xSize) / 2;
        int y = (this.m - ySize) / 2;

        ySize = 27;
        x = (this.l - 38) / 2;
        b(x - 64 - cceduCorrection, y - 21, 0, 0, 38, ySize);
    }
}
