/*
 * Shows students a panel with the assignment title and description read from the server settings,
 * plus teleport buttons chosen by server permissions and by whether a home location is set. b()
 * rebuilds every field, text area and button from EduClientSettings each time it runs. a(bcb)
 * turns a button id into a fixed slash command passed to k.h.a, then closes through
 * EduAccessHelperClient.closeEduGui. The draw method and e() walk the same two lists that b()
 * builds.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import org.lwjgl.input.Keyboard;

import unnamed.bcb;

public class EduStudentGuiAssignment extends EduStudentGui
{

    private static final int errorMsgColor = 0xffffff;

    /**
     * These constants are both the ids tested in a(bcb) and the positions in n used by the n.get
     * calls in b(). That only holds because b() clears n and adds the three buttons in this same
     * order.
     */
    private static final int BUTTON_TELEPORT_TO_SURFACE = 0;
    private static final int BUTTON_TELEPORT_TO_SPAWN = 1;
    private static final int BUTTON_TELEPORT_TO_HOME = 2;

    private List<EduGuiTextField> textFieldList = new ArrayList();
    private List<EduGuiTextArea> textareaList = new ArrayList();
    private String errorMessage = ""; // which text is displayed on screen

    public EduStudentGuiAssignment()
    {

    }

    public void b()
    {
        Keyboard.enableRepeatEvents(true);
        // Clearing first keeps a second call to b() from stacking duplicate widgets on the lists.
        n.clear();
        textFieldList.clear();
        textareaList.clear();
        // Positions are offsets from l / 2 and m / 2; with l = 400 and m = 300 the title field
        // starts at (40, 93) and the text area 30 below it at (40, 123).
        int nextTextFieldX = l / 2 - 160;
        int nextTextFieldY = m / 2 - 57;
        textFieldList.add(0, new EduGuiTextField(this, this.fontRenderer, nextTextFieldX, nextTextFieldY, 260, 15, ""));
        textFieldList.get(0).helpText2 = tr.a("MinecraftEdu.EduStudentMenu.Title");
        textFieldList.get(0).helpTextY2 = -25;
        textFieldList.get(0).helpTextX2 = 120;
        textFieldList.get(0).setMaxStringLength(40);
        textFieldList.get(0).helpText = tr.a("MinecraftEdu.EduStudentMenu.AssignmentTitle");
        textFieldList.get(0).helpTextX=0;
        // The field and the text area are filled from the server settings on each call and then
        // marked not enabled, so only a new call to b() changes their text.
        textFieldList.get(0).setText(EduClientSettings.getS().serverSettings.getAnnouncementTitle());
        textFieldList.get(0).isEnabled=false;
        
        
        
        textareaList.add(new EduGuiTextArea(this, this.fontRenderer, nextTextFieldX, nextTextFieldY+30, 260, 40, "", tr.a("MinecraftEdu.EduStudentMenu.AssignmentDescription"), 40, 3));
        textareaList.get(0).helpTextX=0;
        textareaList.get(0).setText(EduClientSettings.getS().serverSettings.getAnnouncementDescription());
        textareaList.get(0).isEnabled=false;
        
        n.add(new EduGuiButton(BUTTON_TELEPORT_TO_SURFACE, l / 2 - 60, m / 2 + 55, 155, 20, tr.a("MinecraftEdu.EduStudentMenu.BackToSurface")));
        n.add(new EduGuiButton(BUTTON_TELEPORT_TO_SPAWN, l / 2 - 80, m / 2 + 30, 155, 20, tr.a("MinecraftEdu.EduStudentMenu.TeleportToSpawn")));
        //if player has no home block, only show teleport to spawnpoint
        n.add(new EduGuiButton(BUTTON_TELEPORT_TO_HOME, l / 2 - 80, m / 2 + 30, 155, 20, tr.a("MinecraftEdu.EduStudentMenu.TeleportToHome")));
        // A denied permission sets the button's l to false and its h to 10000; the button stays in
        // n, so the index lookups below stay valid.
        if (!EduClientSettings.getS().serverSettings.getStudentsCanUnstuck()) {
            n.get(BUTTON_TELEPORT_TO_SURFACE).l = false;
            n.get(BUTTON_TELEPORT_TO_SURFACE).h = 10000;
        }
        if (!EduClientSettings.getS().serverSettings.getStudentsCanTeleport()) {
            n.get(BUTTON_TELEPORT_TO_SPAWN).l = false;
            n.get(BUTTON_TELEPORT_TO_SPAWN).h = 10000;
        } 
        // The spawn and home buttons share one position. With no home location the home button is
        // turned off and spawn follows the teleport permission; with a home location the spawn
        // button is turned off whatever the permission.
        if (EduClientSettings.getS().clientPlayerSettings.getHomeLocation() == null)
        {
            n.get(BUTTON_TELEPORT_TO_HOME).l = false;
            n.get(BUTTON_TELEPORT_TO_HOME).h = 10000;
        }
        else
        {
            n.get(BUTTON_TELEPORT_TO_SPAWN).l = false;
            n.get(BUTTON_TELEPORT_TO_SPAWN).h = 10000;
        }
    }

    /**
     * Each known id sends its command and then closes; any other id does nothing.
     */
    protected void a(bcb guibutton)
    {
        if (guibutton.k == BUTTON_TELEPORT_TO_SURFACE)
        {
            k.h.a("/eduteleport teleportmebacktosurface");
            EduAccessHelperClient.closeEduGui(k);
        }  else if (guibutton.k == BUTTON_TELEPORT_TO_SPAWN)
        {
            k.h.a("/eduteleport teleportmetospawn");
            EduAccessHelperClient.closeEduGui(k);
        }  else if (guibutton.k == BUTTON_TELEPORT_TO_HOME)
        {
            k.h.a("/eduteleport teleportmetohomeblock");
            EduAccessHelperClient.closeEduGui(k);
        }
    }


    public void a(int mouseX, int mouseY, float partialTicks)
    {
        super.a(mouseX, mouseY, partialTicks);
        
        a(this.fontRenderer, tr.a(errorMessage), this.l / 2, 15, errorMsgColor);
        
        for (int index = 0; index < textFieldList.size(); index++)
        {
            textFieldList.get(index).drawTextBox();
        }
        
        for (int index = 0; index < textareaList.size(); index++)
        {
            textareaList.get(index).drawTextBox();
        }
    }

    /**
     * Advances the cursor counter of every text field and text area built by b().
     */
    public void e()
    {
        for (int i = 0; i < textFieldList.size(); i++)
        {
            textFieldList.get(i).updateCursorCounter();
        }
        for (int i = 0; i < textareaList.size(); i++)
        {
            textareaList.get(i).updateCursorCounter();
        }
    }

}
