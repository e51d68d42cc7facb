/*
 * Shows the assignments tab, where teachers add or edit assignments and students tick them off and
 * use teleport shortcuts. The assignment list is paged four at a time. b() lays out the fixed
 * buttons in n, hides those that do not fit the current role, and calls refreshAssignmentList,
 * which builds one EduGuiAssignmentsButtons row for each assignment on the current page. The page
 * number curGroup is static, so it outlives the fresh instance that b() stores as the current tab.
 * The previous and next selectors sit in their own list, so the render and mouse methods draw and
 * click them by hand.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bqx;

/**
 * Assignments tab: teachers add and edit assignments, students check them off
 * and get teleport shortcuts.
 */
public class EduGuiAssignments extends EduAdminGui {

    /**
     * Page size: each page shows the assignments from curGroup * 4 up to curGroup * 4 + 3.
     */
    private static final int maxGroupSize = 4;
    /**
     * Static, so every instance shares the page and it survives the new instance created in b().
     */
    private static int curGroup = 0;
    private ArrayList<EduGuiAssignmentsButtons> assignmentButtons = new ArrayList<>();

    /**
     * Starts as an empty list, so an instance built with the refresh constructor shows no rows.
     */
    private ArrayList<EduClientAssignment> assignments = new ArrayList<>(); // default
    /**
     * Kept out of n, so neither the drawing nor the clicks of the base class reach these two
     * buttons.
     */
    private List<EduGuiButton> groupSelectorList = new ArrayList<>();

    /**
     * Total student count, passed to every row as the denominator of its completion ratio.
     */
    private int studentAmount = 0;

    /**
     * Only when refresh is true is the openadminguiassignments command text passed to bao.B().h.a;
     * the instance itself keeps the empty default list.
     */
    public EduGuiAssignments(final boolean refresh) {
        if (refresh) {
            bao.B().h.a("/eduassignments openadminguiassignments");
        }
    }

    /**
     * Stores the given list itself, not a copy, so this screen sees any later change to it.
     */
    public EduGuiAssignments(final ArrayList arrayList, final int studentAmount) {
        this.assignments = arrayList;
        this.studentAmount = studentAmount;
    }

    /**
     * Registers a new instance with the same list and count as the current tab, then clears and
     * rebuilds every button list. Tooltips, hiding and icons all refer to the four n buttons by
     * index 0 to 3, so the order of the add calls must not change.
     */
    @Override
    public void b() {
        (EduClientSettings.getS()).currentEduAdminGuiTab = new EduGuiAssignments(this.assignments, this.studentAmount);

        if (EduClientSettings.getS().isAdmin) {
            currentTabName = tr.a("MinecraftEdu.EduGuiAssignments.Assignments");
        } else {
            currentTabName = tr.a("MinecraftEdu.EduStudentMenu.Title");
        }

        int x = 98;
        int y = 65;

        Keyboard.enableRepeatEvents(true);
        n.clear();
        textFieldList.clear();
        assignmentButtons.clear();
        groupSelectorList.clear();

        // Ids -1 to -4 are the ones matched in a(bcb).
        n.add(new EduGuiButton(-1, l / 2 - 164, m / 2 - 50, 20, 20, tr.a(""),"veltavel_textures/gui/eduGuiButtons.png")); // add
        n.add(new EduGuiButton(-2, l / 2 + x, m / 2 + y, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png")); // unstuck
        n.add(new EduGuiButton(-3, l / 2 + x + 22, m / 2 + y, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png")); // teleportToSpawn
        n.add(new EduGuiButton(-4, l / 2 + x + 44, m / 2 + y, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png")); // teleportToHome

        // add tooltips
        n.get(0).setHoveringText(l / 2, 5, tr.a("EduGuiAssignments.addNewAssignment"), 2171169);
        n.get(1).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduStudentMenu.BackToSurface"), 2171169);
        n.get(2).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduStudentMenu.TeleportToSpawn"), 2171169);
        n.get(3).setHoveringText(l / 2, 5, tr.a("MinecraftEdu.EduStudentMenu.TeleportToHome"), 2171169);

        // Ids -5 and -6 step curGroup back and forward in a(bcb).
        groupSelectorList.add(new EduGuiButton(-5, l / 2 + 115, m / 2 , 20, 20, "","veltavel_textures/gui/eduGuiButtons.png"));
        groupSelectorList.add(new EduGuiButton(-6, l / 2 + 115, m / 2 + 20, 20, 20, "","veltavel_textures/gui/eduGuiButtons.png"));

        // hide teleport home button for admins or when no home is set
        if (EduClientSettings.getS().clientPlayerSettings.getHomeLocation() == null
                || EduClientSettings.getS().isAdmin) {
            n.get(3).l = false;
            n.get(3).h = 10000;
        }

        // Next begins with l false, so it stays that way if assignments is null.
        groupSelectorList.get(1).l = false;
        if (curGroup == 0) {
            groupSelectorList.get(0).l = false;
        } else {
            groupSelectorList.get(0).l = true;
        }

        if (this.assignments != null) {
            // With 9 assignments, page 1 gives (1 + 1) * 4 = 8 < 9, so next is enabled; page 2
            // gives 12 >= 9, so it is not.
            if (((curGroup + 1) * maxGroupSize) >= this.assignments.size()) {
                groupSelectorList.get(1).l = false;
            } else {
                groupSelectorList.get(1).l = true;
            }
        }

        refreshAssignmentList();

        // Students lose the add button, and admins lose the unstuck and spawn buttons.
        if (!EduClientSettings.getS().isAdmin) {
            hideTeacherButtons();
        } else {
            hideStudentButtons();
        }

    }

    /**
     * Rebuilds only the rows; the l flags of the selectors are recomputed in b() and e(), not
     * here.
     */
    private void refreshAssignmentList() {
        assignmentButtons.clear();

        boolean filterList = true;
        final int buttonPosHelper = 0; // not used
        int assignmentIdex = 0;

        for (int i = 0; i < maxGroupSize; i++) {
            if ((curGroup * maxGroupSize) + i < this.assignments.size()) {
                // The row index is the slot within the page (0 to 3), so a null entry leaves an
                // empty row rather than moving later rows up.
                assignmentIdex = i;

                if (this.assignments.get((curGroup * maxGroupSize) + i) != null) {
                    assignmentButtons.add(new EduGuiAssignmentsButtons(this.assignments.get((curGroup * maxGroupSize) + i), this, this.studentAmount, assignmentIdex));
                }
            }
        }
    }


    /**
     * Dispatches on the button id k, and several ids can fall through to later checks.
     */
    @Override
    protected void a(final bcb guibutton) {
        // teacher mode - open configure new assignment menu
        if (guibutton.k == -1) {
            k.a(new EduGuiEditOrViewAssignment());
        }

        if (guibutton.k == -2) {
            k.h.a("/eduteleport teleportmebacktosurface");
            EduAccessHelperClient.closeEduGui(k);
        }

        // Id -3 acts only for students. The -4 branch is chained with else, but it still runs for
        // admins, because the first test is false for id -4.
        if (guibutton.k == -3 && !EduClientSettings.getS().isAdmin) {
            // open spawn point
            k.h.a("/eduteleport teleportmetospawn");
            EduAccessHelperClient.closeEduGui(k);
        } else if (guibutton.k == -4) {
            // open home base point
            k.h.a("/eduteleport teleportmetohomeblock");
            EduAccessHelperClient.closeEduGui(k);
        }

        // No bounds check here; the page stays in range only while the l flags of the selectors
        // match it.
        if (guibutton.k == -5) {
            curGroup--;
            refreshAssignmentList();
        } else if (guibutton.k == -6) {
            curGroup++;
            refreshAssignmentList();
        }

        // Any id of 0 or above opens the edit screen with that id for an admin; every n button has
        // a negative id.
        if (guibutton.k > -1 && EduClientSettings.getS().isAdmin) {
            k.a(new EduGuiEditOrViewAssignment(true, guibutton.k));
        }
    }

    /**
     * The assignment key binding closes the screen for everyone, while M closes it only for
     * students; all other keys go to the base class.
     */
    @Override
    protected void a(final char typedChar, final int keyCode) {

        if (keyCode == EduKeyBindings.getS().keyBindEduGuiAssignment.i()) {
            EduAccessHelperClient.closeEduGui(k);
            return;
        }

        if (!EduClientSettings.getS().isAdmin && keyCode == Keyboard.KEY_M) {
            EduAccessHelperClient.closeEduGui(k);
            return;
        }

        super.a(typedChar, keyCode);
    }

    /**
     * Returns before super.e() when the list is null or empty, so the page flags and rows are then
     * left untouched.
     */
    @Override
    public void e() {

        if (this.assignments != null) {
            if (this.assignments.size() == 0) {
                return;
            }
        } else {
            return;
        }

        // This simplifies to curGroup * 4, the first index of the current page.
        final int curGroupMaxAssignments = ((curGroup + 1) * maxGroupSize) - maxGroupSize;

        // With 8 assignments on page 2, the start index 8 is >= 8, so the page drops to 1. The
        // method steps back only one page per call.
        if (curGroupMaxAssignments >= this.assignments.size()) {
            curGroup--;
        }

        if (curGroup < 0) {
            curGroup = 0;
        }

        super.e();

        if (curGroup == 0) {
            groupSelectorList.get(0).l = false;
        } else {
            groupSelectorList.get(0).l = true;
        }

        if (((curGroup + 1) * maxGroupSize) >= this.assignments.size()) {
            groupSelectorList.get(1).l = false;
        } else {
            groupSelectorList.get(1).l = true;
        }

        refreshAssignmentList();
    }

    /**
     * Draws rows after the base screen, then the selectors and icons, with the tooltip last so it
     * lies on top.
     */
    @Override
    public void a(final int mouseX, final int mouseY, final float partialTicks) {
        super.a(mouseX, mouseY, partialTicks);

        for (int index = 0; index < assignmentButtons.size(); index++) {
            assignmentButtons.get(index).drawButtons(this, this.k, mouseX, mouseY);
        }

        // The selectors and their icons appear only when the current page has at least one row.
        if (assignmentButtons.size() > 0) {
            for (final EduGuiButton button : groupSelectorList) {
                button.a(this.k, mouseX, mouseY);
            }
        }

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glDisable(3042 /* GL_BLEND */);

        // draw Icons
        EduIconFactory.init(k, this);
        if (assignmentButtons.size() > 0) {
            EduIconFactory.renderIcon(39, groupSelectorList.get(0).h + 1, groupSelectorList.get(0).i + 2);
            EduIconFactory.renderIcon(40, groupSelectorList.get(1).h + 2, groupSelectorList.get(1).i + 2);
        }

        if (EduClientSettings.getS().isAdmin) {
            EduIconFactory.renderIcon(53, n.get(0).h + 2, n.get(0).i + 2); // addNewAssignments Button
        } else {
            // These student icons use the same server settings and home check that decide whether
            // the buttons are hidden.
            if (EduClientSettings.getS().serverSettings.getStudentsCanUnstuck()) {
                EduIconFactory.renderIcon(55, n.get(1).h + 2, n.get(1).i + 2); // back to surface
            }

            if (EduClientSettings.getS().serverSettings.getStudentsCanTeleport()) {
                EduIconFactory.renderIcon(59, n.get(2).h + 2, n.get(2).i + 2); // teleport back to spawn
            }

            if (EduClientSettings.getS().clientPlayerSettings.getHomeLocation() != null) {
                EduIconFactory.renderIcon(54, n.get(3).h + 2, n.get(3).i + 2); // teleport back to homeblock
            }
        }

        // draw tooltip
        EduToolTip.renderToolTipAndClear(this);

    }

    /**
     * Admins get the base background plus a header strip 27 high. Students get a panel drawn in
     * pieces from the panel PNG.
     */
    @Override
    protected void drawGuiBackground(final float partialTicks) {
        if (EduClientSettings.getS().isAdmin) {
            super.drawGuiBackground(partialTicks);
            final int xSize = 256;
            int ySize = 144;
            int left = (l - xSize) / 2;
            final int top = (m - ySize) / 2;
            ySize = 27; // background image height

            // draw adminTab Header
            left = (l - 38) / 2;

            // left is (l - 38) / 2; adding 47 and subtracting cceduCorrection gives the x, and top
            // - 21 places the strip above the panel.
            b(left + 47 - cceduCorrection, top - 21, 0, 0, xSize, ySize);
        } else {
            final int xSize = 256;
            int ySize = 144;

            // offSet the main background image
            int left = (l - xSize) / 2;
            int top = (m - ySize) / 2;

            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));

            // The panel is made of two b calls per band: the second is shifted right by 95 and
            // uses source x 5 and width 251. The upper band is 144 high from source y 68, and the
            // lower band is 40 high from source y 180 at top + 129.
            left = left - 50;
            b(left, top, 0, 68, xSize, ySize);
            b(left + 95, top, 5, 68, xSize - 5, ySize);

            ySize = 40;
            b(left, top + 129, 0, 180, xSize, ySize);
            b(left + 95, top + 129, 5, 180, xSize - 5, ySize);

        }
    }

    /**
     * Every row gets the click before the selectors. Only one selector acts per click, because
     * each branch returns.
     */
    @Override
    protected void a(final int mouseX, final int mouseY, final int mouseButton) {
        super.a(mouseX, mouseY, mouseButton);

        for (int index = 0; index < assignmentButtons.size(); index++) {
            assignmentButtons.get(index).buttonClicked(this.k, mouseX, mouseY);
        }

        if (this.groupSelectorList.get(0).c(this.k, mouseX, mouseY)) {
            EduAccessHelperClient.playClickSound();
            a(this.groupSelectorList.get(0));
            return;
        }

        if (this.groupSelectorList.get(1).c(this.k, mouseX, mouseY)) {
            EduAccessHelperClient.playClickSound();
            a(this.groupSelectorList.get(1));
            return;
        }
    }

    /**
     * Runs for students. The unstuck and spawn buttons stay only when the server settings allow
     * them.
     */
    private void hideTeacherButtons() {
        // hide Add assignment button
        n.get(0).m = false;
        n.get(0).l = false;

        if (!EduClientSettings.getS().serverSettings.getStudentsCanUnstuck()) {
            n.get(1).l = false;
            n.get(1).h = 10000;
        }

        if (!EduClientSettings.getS().serverSettings.getStudentsCanTeleport()) {
            n.get(2).l = false;
            n.get(2).h = 10000;
        }

    }

    /**
     * Runs for admins, who never get the unstuck and spawn shortcuts.
     */
    private void hideStudentButtons() {
        // hide back to surface teleport button
        n.get(1).l = false;
        n.get(1).m = false;

        // hide teleport back to spawn point button
        n.get(2).l = false;
        n.get(2).m = false;
    }

}
