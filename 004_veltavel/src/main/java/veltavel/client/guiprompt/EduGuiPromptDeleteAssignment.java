/*
 * Confirmation prompt for deleting one assignment. Yes sends the command string "/eduassignments
 * removeassignment" followed by the stored id, then opens a new EduGuiAssignments(true). No
 * reopens the screen that was given to the constructor.
 */
package veltavel.client.guiprompt;

import java.util.ArrayList;

import veltavel.client.EduGuiAssignments;

import unnamed.bdw;
import unnamed.de;

public class EduGuiPromptDeleteAssignment extends EduGuiPromptBase
{
    private bdw parentScreen;
    private int assignmentId;
    private String assignmentTitle;

    public EduGuiPromptDeleteAssignment(bdw parentScreen ,int assignmentId, String assignmentTitle)
    {
        super();
        this.parentScreen = parentScreen;
        this.assignmentId = assignmentId;
        this.assignmentTitle = assignmentTitle;
    }

    @Override
    public void getYesAction()
    {
        this.k.h.a("/eduassignments removeassignment " + this.assignmentId);
        // The assignments screen is opened after the command is sent, not the stored parent
        // screen.
        this.k.a(new EduGuiAssignments(true));
    }

    @Override
    public void getNoAction()
    {
        this.k.a(this.parentScreen);
    }

    @Override
    public ArrayList<String> getMessages()
    {
        // The first line is the localized question and the second is the assignment's title.
        ArrayList<String> list = new ArrayList<String>();
        list.add(de.a().a("MinecraftEdu.EduGuiPromptDeleteAssignment.AreYouSure"));
        list.add(assignmentTitle);
        return list;
    }
}
