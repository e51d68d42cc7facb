/*
 * Builds and handles one assignment row: a check box for students, a title button, and a
 * completion button for admins. The row's y position follows its slot on the page. Students toggle
 * completion by sending a command with the assignment id. Admins open the edit screen or a detail
 * screen that shows the completer count and the percentage computed here.
 */
package veltavel.client;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bdw;
import unnamed.bjl;
import unnamed.de;

public class EduGuiAssignmentsButtons {

    private int rowIndex;
    private EduGuiButton buttonAssignment = null;
    private EduGuiButton buttonCheckBox = null;
    private EduGuiButton buttonCompleteRatio = null;

    private EduClientAssignment assignment;

    /**
     * Ids are local to the row; clicks are matched by button object, not by id.
     */
    private final static int BUTTONASSIGNMENT_ID = 0;
    private final static int BUTTONCHECKBOX_ID = 1;
    private final static int BUTTONCOMPLETERATIO_ID = 2;

    de i18n = de.a();

    private bdw gui;
    
    private int studentAmount;

    public EduGuiAssignmentsButtons(EduClientAssignment assignment, bdw gui, int studentAmount, int rowIndex) {
        this.assignment = assignment;
        this.gui = gui;
        this.studentAmount = studentAmount;
        
        createButtons(rowIndex);
    }

    /**
     * All three buttons are created together or not at all.
     */
    private void createButtons(int rowIndex) {

        // With an empty title all buttons stay null. drawButtons skips them, and buttonClicked's
        // catch swallows the exception.
        if (assignment.title.isEmpty()) {
            return;
        }

        int helper = 0;

        // Students shift the check box and title 19 right. For example, the check box lands at
        // gui.l / 2 - 165 and the title at gui.l / 2 - 145.
        if (EduClientSettings.getS().isAdmin) {
            helper = 0;
        } else {
            helper = 19;
        }

        int buttonX = gui.l / 2 - 170;
        // Rows are 20 apart: slot 2 sits at gui.m / 2 + 20.
        int buttonY = gui.m / 2 - 20 + (rowIndex * 20);

        buttonCheckBox = new EduGuiButton(BUTTONCHECKBOX_ID, buttonX + helper - 14, buttonY, 20, 20,
                "", "veltavel_textures/gui/eduGuiButtons.png");
        buttonCheckBox.setHoveringText(gui.l / 2, 5, i18n.a("EduGuiAssignments.markAsChecked"),
                2171169);

        buttonAssignment = new EduGuiButton(BUTTONASSIGNMENT_ID, buttonX + helper + 6, buttonY, 202, 20,
                assignment.title, "veltavel_textures/gui/eduGuiButtons.png");
        // The description is passed through i18n.a in the same way as a translation key.
        buttonAssignment.setHoveringText(gui.l / 2, 5, i18n.a(assignment.description),
                2171169);

        buttonAssignment.alignToLeft = true;
        buttonAssignment.leftPadding = 5;

        // The completion button is placed without helper, so only the admin layout lines it up.
        buttonCompleteRatio = new EduGuiButton(BUTTONCOMPLETERATIO_ID, buttonX + 210, buttonY, 65, 20,
                "", "veltavel_textures/gui/eduGuiButtons.png");
        buttonCompleteRatio.alignToLeft = true;
        buttonCompleteRatio.leftPadding = 5;
        buttonCompleteRatio.setHoveringText(gui.l / 2, 5,
                i18n.a("EduGuiAssignments.detailedInfo"),
                2171169);

        String color = "";

        // The code §2 is prefixed only when the ratio is exactly 100.
        if (getCompleteRatio().equals("100")) {
            color = "§2";
        }

        // For example, 3 completers out of 12 students gives "3/12 - 25%".
        buttonCompleteRatio.j = getCompleterAmount() + "/"
                        + studentAmount + " - " + color + getCompleteRatio()
                        + "%";
    }

    /**
     * Students never see the completion button; they get the check box, whose icon shows whether
     * they completed the assignment.
     */
    public void drawButtons(final bdw gui, final bao mc, final int mouseX, final int mouseY) {

        if (EduClientSettings.getS().isAdmin) {
            if (this.buttonCompleteRatio != null) {
                this.buttonCompleteRatio.a(mc, mouseX, mouseY);
            }
        } else {
            if (this.buttonCompleteRatio != null) {
                this.buttonCompleteRatio.l = false;
            }
        }

        if (this.buttonCheckBox != null && !EduClientSettings.getS().isAdmin) {
            this.buttonCheckBox.a(mc, mouseX, mouseY);
        }

        if (this.buttonAssignment != null) {
            this.buttonAssignment.a(mc, mouseX, mouseY);
        }

        EduIconFactory.init(mc, gui);

        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

        GL11.glEnable(3042 /* GL_BLEND */);

        final int iconxfix = 3;
        final int iconyfix = 3;

        EduIconFactory.init(mc, gui);

        if (checkIsAssignmentCompleted()) {
            if (this.buttonCheckBox != null && !EduClientSettings.getS().isAdmin) {
                EduIconFactory.renderIcon(56, this.buttonCheckBox.h + 1, this.buttonCheckBox.i + 1);
            }
        } else {

            if (this.buttonCheckBox != null && !EduClientSettings.getS().isAdmin) {
                EduIconFactory.renderIcon(57, this.buttonCheckBox.h + 1, this.buttonCheckBox.i + 1);
            }
        }

    }

    /**
     * The checks are exclusive and ordered: the check box (students only), then the title (which
     * acts only for admins), then the completion button.
     */
    public void buttonClicked(final bao mc, final int mouseX, final int mouseY) {
        try {
            if (!EduClientSettings.getS().isAdmin && buttonCheckBox.c(mc, mouseX, mouseY)) {
                mc.h.a("/eduassignments toggleassignmentcompleted " + this.assignment.id);
            } else if (buttonAssignment.c(mc, mouseX, mouseY)) {
                if (EduClientSettings.getS().isAdmin) {
                    mc.a(new EduGuiEditOrViewAssignment(mc.h.playerIsAdmin, this.assignment.id, this.assignment.title, this.assignment.description));
                }
            } else if (buttonCompleteRatio.c(mc, mouseX, mouseY)) {
                mc.a(new EduGuiAssignmentInfo(this.assignment, this.getCompleterAmount(), studentAmount, this.getCompleteRatio()));
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Compares the player alias against each name in completersList, so exact case matters.
     */
    private boolean checkIsAssignmentCompleted() {
        for (final String username : this.assignment.completersList) {
            if (username.equals((EduClientSettings.getS()).clientPlayerSettings.getPlayerAlias())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Counts the entries of mc.h.a.b whose bjl field a appears in completersList, so completers
     * missing from that list are not counted.
     */
    public String getCompleterAmount() {
        final bao mc = bao.B();

        // count online players that completed this assignment
        int amount = 0;
        for (int i = 0; i < mc.h.a.b.size(); i++) {
            if (this.assignment.completersList.contains(((bjl) mc.h.a.b.get(i)).a)) {
                amount++;
            }
        }

        return String.valueOf(amount);
    }

    /**
     * Integer division rounds down: 2 of 3 students gives 200 / 3 = 66.
     */
    public String getCompleteRatio() {
        bao.B();

        // A count below 1 returns "0" rather than dividing by zero.
        if (studentAmount < 1) {
            return "0";
        }

        return String.valueOf((Integer.parseInt(getCompleterAmount()) * 100) / studentAmount);
    }
}
