/*
 * Builds the client screen for joining a server as a student or a teacher: b() lays out tab,
 * login, door and skin-arrow buttons, one password field and the skin previews, and
 * a(int,int,float) paints the background, the door and the controls for the selected tab. Mouse
 * clicks go through a(int,int,int) and keys through a(char,int); both end in a(bcb), which
 * switches tabs, cycles the skin index stored in EduClientSettings, or logs in. The student tab's
 * selected flag is the shared state that decides which arrows, preview and password field are
 * active. Logging in stores the address and password in EduClientTemp, builds an EduLoginData and
 * hands the address to FMLClientHandler.
 */
package veltavel.client;

import cpw.mods.fml.client.FMLClientHandler;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduLoginData;
import veltavel.global.Version;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bbw;
import unnamed.bcb;
import unnamed.bdf;
import unnamed.bdw;
import unnamed.bee;
import unnamed.bfz;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.bso;
import unnamed.buu;
import unnamed.de;
import unnamed.fr;

/**
 * Button ids handled in a(bcb): 0 is the back arrow, 1 and 2 the student and teacher tabs, 3 the
 * login button, 4 the door, 5/6 the teacher skin arrows and 7/8 the student skin arrows.
 */
public class EduGuiConnectToServer extends bdw
{
    /**
     * Set on the first frame and never cleared, so the tab and basic buttons are drawn on every
     * frame from the first one on.
     */
    private boolean drawEduButtons = false;
    private List<EduGuiButton> listBasicButtons = new ArrayList<EduGuiButton>();
    private List<EduGuiTabButton> listTabButtons = new ArrayList<EduGuiTabButton>();
    private List<EduGuiButton> listTeacherButtons = new ArrayList<EduGuiButton>();
    private List<EduGuiButton> listStudentButtons = new ArrayList<EduGuiButton>();
    private List<EduDrawTexture> listSkinsFemale = new ArrayList<EduDrawTexture>();
    private List<EduDrawTexture> listSkinsMale = new ArrayList<EduDrawTexture>();
    /**
     * Filled in pairs by b(): female then male preview for each number, so index 0 is female 1,
     * index 1 is male 1, index 2 is female 2, and so on; indexed by currentStudentSkin.
     */
    private List<EduDrawTexture> listSkins = new ArrayList<EduDrawTexture>();
    private List<EduDrawTexture> listSkinsFemaleTeacher = new ArrayList<EduDrawTexture>();
    private List<EduDrawTexture> listSkinsMaleTeacher = new ArrayList<EduDrawTexture>();
    /**
     * Filled the same way as listSkins from the teacher previews and indexed by
     * currentTeacherSkin.
     */
    private List<EduDrawTexture> listSkinsTeacher = new ArrayList<EduDrawTexture>();
    /**
     * Holds a single field at index 0, the teacher password, which every later access reads by
     * that index.
     */
    private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    private List<EduGuiButton> listPrevNextButtons = new ArrayList<EduGuiButton>();
    private String serverIP;
    private int serverPort;
    /**
     * Copied into the password field by b() and then emptied, so only the first b() call after
     * construction prefills the field.
     */
    private String constructorTeacherPassword = "";
    //Control variables
    private boolean constructorSelectStudentButton = true;
    /**
     * Fixed for the life of this screen; while it is true and the teacher tab is selected, every
     * frame shows the red wrong-password message.
     */
    private boolean wrongPassword = false;
    //Sounds
    private boolean playOpenDoorSound = false;
    private boolean playCloseDoorSound = false;
    private bbu fontRendererReference;

    /**
     * The two boolean arguments pick the initial tab and whether to warn about a bad password, and
     * teacherPassword refills the field, letting a caller rebuild the screen after a failed
     * teacher login.
     */
    public EduGuiConnectToServer(String serverIP, int port, boolean selectStudentButton, String teacherPassword, boolean wasWrongPassword)
    {
        this.fontRendererReference = EduAccessHelperClient.getFontRenderer();
        this.serverIP = serverIP;
        this.serverPort = port;
        System.out.println("Showing edu connect GUI to connect to server " + serverIP + ", " + serverPort);
        constructorSelectStudentButton = selectStudentButton;
        constructorTeacherPassword = teacherPassword;
        wrongPassword = wasWrongPassword;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    @Override
    public void b()
    {
        de stringtranslate = de.a();
        // Every list is emptied before being refilled, so repeated calls to b() rebuild the layout
        // instead of appending duplicates; n is cleared too, and the mouse handler also walks n.
        n.clear();
        listTabButtons.clear();
        listBasicButtons.clear();
        listTeacherButtons.clear();
        listStudentButtons.clear();
        textFieldList.clear();
        listSkinsFemale.clear();
        listSkinsMale.clear();
        listSkins.clear();
        listSkinsTeacher.clear();
        listPrevNextButtons.clear();

        // Important controls
        listBasicButtons.add(new EduGuiButton(0, 5, 14, 20, 20, "<- " + stringtranslate.a(""), 0xffffff));
        listBasicButtons.add(new EduGuiButton(3, l / 2 + 36, m / 2 - 16, 60, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.LoginAsStudent"), 0xffffff));
        // This button has the same 39 by 78 size as the door image drawn in drawDoor; the draw
        // loop skips id 4, so it only supplies a click area and a hover area over the door.
        listBasicButtons.add(new EduGuiButton(4, l / 2 + 50, m / 2 + 10, 39, 78, stringtranslate.a("")));
        for (EduGuiButton button : listBasicButtons)
        {
            button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
            button.setTextureRenderPositions(200, 60);
        }

        // Lets a held key repeat in the password field.
        Keyboard.enableRepeatEvents(true);

        //Tab Buttons
        listTabButtons.add(new EduGuiTabButton(1, l / 2 - 124, 15, 115, 28, stringtranslate.a("MinecraftEdu.GuiConnecting.iamstudent") ));
        listTabButtons.add(new EduGuiTabButton(2, l / 2 + 10, 15, 115, 28, stringtranslate.a("MinecraftEdu.GuiConnecting.iamteacher") ));

        for (EduGuiTabButton button : listTabButtons)
        {
            button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
            button.setTextureRenderPositions(200, 120);
            button.setHoverTextureInterval(28);
        }

        //Text Fields (Textboxes)
        textFieldList.add(0, new EduGuiTextField(this, fontRendererReference, l / 2 - 122, m / 2 - 40, 110, 15, ""));
        // The field accepts up to 15 characters.
        textFieldList.get(0).setMaxStringLength(15);
        textFieldList.get(0).helpText = de.a().a("MinecraftEdu.GuiConnecting.password");
        textFieldList.get(0).helpTextY = -3;
        textFieldList.get(0).setText(constructorTeacherPassword);
        // Cleared right after use, so a later rebuild starts with an empty field.
        constructorTeacherPassword = "";

        //Skin Preview Selection Navigation Buttons
        listTeacherButtons.add(new EduGuiButton(5, l / 2 - 124, m / 2 + 45, 20, 20, stringtranslate.a("")));
        listTeacherButtons.add(new EduGuiButton(6, l / 2 - 30, m / 2 + 45, 20, 20, stringtranslate.a("")));
        for (EduGuiButton button : listTeacherButtons)
        {
            button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
            button.setTextureRenderPositions(200, 60);
        }

        listStudentButtons.add(new EduGuiButton(7, l / 2 - 124, m / 2 + 45, 20, 20, stringtranslate.a("")));
        listStudentButtons.add(new EduGuiButton(8, l / 2 - 30, m / 2 + 45, 20, 20, stringtranslate.a("")));
        for (EduGuiButton button : listStudentButtons)
        {
            button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
            button.setTextureRenderPositions(200, 60);
        }

        //Preview textures
        for (int i = 0; i < EduClientSettings.getS().skinStudentAmount / 2; i++)
        {
            // Two previews per pass, so skinStudentAmount 4 gives passes 0 and 1 and four entries,
            // matching the index range 0 to 3 the student arrows cycle through.
            listSkins.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 62, 100, "veltavel_textures/preview/EduStudentFemale" + (i + 1) + "Prev.png"));
            listSkins.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 62, 100, "veltavel_textures/preview/EduStudentMale" + (i + 1) + "Prev.png"));
        }

        for (int i = 0; i < EduClientSettings.getS().skinTeacherAmount; i++)
        {
            // The teacher loop runs skinTeacherAmount times, also adding two entries per pass; the
            // teacher arrows keep currentTeacherSkin between 0 and skinTeacherAmount - 1.
            listSkinsTeacher.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 62, 100, "veltavel_textures/preview/EduTeacherFemale" + (i + 1) + "Prev.png"));
            listSkinsTeacher.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 62, 80, "veltavel_textures/preview/EduTeacherMale" + (i + 1) + "Prev.png"));
        }

        // The starting tab follows the constructor argument, not the last tab clicked, so a
        // rebuild returns to that choice; on the teacher tab the password field starts focused.
        if (constructorSelectStudentButton)
        {
            listTabButtons.get(0).selected = true;
            listTeacherButtons.get(0).l = false;
            listTeacherButtons.get(1).l = false;
        }
        else
        {
            listTabButtons.get(1).selected = true;
            textFieldList.get(0).isFocused = true;
        }
    }

    // Updates the text field cursors every tick
    @Override
    public void e()
    {
        for (int i = 0; i < textFieldList.size(); i++)
        {
            textFieldList.get(i).updateCursorCounter();
        }
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    @Override
    protected void a(char c, int i)
    {
        // '*' with key code 100 is the internal call made when the teacher tab is selected
        if (c == '*' && i == 100)
        {
            return;
        }

        // Each key goes to the focused field before the Enter check below, so text typed just
        // before Enter is part of the password that connectToServer reads.
        for (int m = 0; m < textFieldList.size(); m++)
        {
            if (textFieldList.get(m).isFocused)
            {
                textFieldList.get(m).textboxKeyTyped(c, i);
            }
        }

        // Key code 28 is LWJGL's Return key; Enter logs in with the selected tab's role, like
        // buttons 3 and 4.
        if (Keyboard.getEventKey() == 28)
        {
            if (isStudentButtonSelected())
            {
                // The list index is passed plus one, so index 2 is passed as 3.
                EduClientFunctions.setStudentSkinForPlayer(EduClientSettings.getS().currentStudentSkin + 1);
                connectToServer(false);
            }
            else
            {
                EduClientFunctions.setTeacherSkinForPlayer(EduClientSettings.getS().currentTeacherSkin + 1);
                connectToServer(true);
            }
        }

    }

    /**
     * Fires when a click occurs.
     */
    @Override
    protected void a(bcb guibutton)
    {
        // Each id is tested with its own if, and each button has one id, so one click runs at most
        // one branch.
        if (guibutton.k == 0)
        {
            // Button 0 passes a new bfz wrapping a new bee to k.a.
            k.a(new bfz(new bee()));
        }

        if (guibutton.k == 1)
        {
            listTabButtons.get(0).selected = true;
            listTabButtons.get(1).selected = false;
            listTeacherButtons.get(0).l = false;
            listTeacherButtons.get(1).l = false;
            listStudentButtons.get(0).l = true;
            listStudentButtons.get(1).l = true;
        }

        // Moves the teacher skin back one and wraps from 0 to skinTeacherAmount - 1; with 3
        // teacher skins, index 0 becomes 2.
        if (guibutton.k == 5)
        {
            if (EduClientSettings.getS().currentTeacherSkin < 1)
            {
                EduClientSettings.getS().currentTeacherSkin = EduClientSettings.getS().skinTeacherAmount - 1;
            }
            else
            {
                EduClientSettings.getS().currentTeacherSkin--;
            }
        }

        // Moves the teacher skin forward one and wraps from skinTeacherAmount - 1 back to 0; with
        // 3 skins, index 2 becomes 0.
        if (guibutton.k == 6)
        {
            if (EduClientSettings.getS().currentTeacherSkin >= EduClientSettings.getS().skinTeacherAmount - 1)
            {
                EduClientSettings.getS().currentTeacherSkin = 0;
            }
            else
            {
                EduClientSettings.getS().currentTeacherSkin++;
            }
        }

        // The student arrows use the same wrapping on currentStudentSkin and skinStudentAmount;
        // with 4 skins, button 7 turns 0 into 3 and button 8 turns 3 into 0.
        if (guibutton.k == 7)
        {
            if (EduClientSettings.getS().currentStudentSkin < 1)
            {
                EduClientSettings.getS().currentStudentSkin = EduClientSettings.getS().skinStudentAmount - 1;
            }
            else
            {
                EduClientSettings.getS().currentStudentSkin--;
            }
        }

        if (guibutton.k == 8)
        {
            if (EduClientSettings.getS().currentStudentSkin >= EduClientSettings.getS().skinStudentAmount - 1)
            {
                EduClientSettings.getS().currentStudentSkin = 0;
            }
            else
            {
                EduClientSettings.getS().currentStudentSkin++;
            }
        }

        // Switching to the teacher tab focuses the password field, selects only the teacher tab
        // and sets the l flag on the teacher arrows while clearing it on the student arrows, the
        // reverse of what id 1 does.
        if (guibutton.k == 2)
        {
            textFieldList.get(0).isFocused = true;
            this.a('*', 100);
            listTabButtons.get(1).selected = true;
            listTabButtons.get(0).selected = false;
            listTeacherButtons.get(0).l = true;
            listTeacherButtons.get(1).l = true;
            listStudentButtons.get(0).l = false;
            listStudentButtons.get(1).l = false;
        }

        // The login button and the door both log in, the role coming from whichever tab is
        // selected.
        if (guibutton.k == 3 || guibutton.k == 4)
        {

            if (!isStudentButtonSelected())
            {
                EduClientFunctions.setTeacherSkinForPlayer(EduClientSettings.getS().currentTeacherSkin + 1);
                connectToServer(true);
            }
            else
            {
                EduClientFunctions.setStudentSkinForPlayer(EduClientSettings.getS().currentStudentSkin + 1);
                connectToServer(false);
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    @Override
    public void a(int mouseX, int mouseY, float partialTicks)
    {
        de stringtranslate = de.a();
        drawGuiBackground();

        // The background is drawn first so that everything painted afterwards lies over it.
        if (!drawEduButtons)
        {
            drawEduButtons = true;
        }

        // The warning is shown only on the teacher tab, since only teachers enter a password.
        if (wrongPassword && !isStudentButtonSelected())
        {
            this.a(fontRendererReference, stringtranslate.a("MinecraftEdu.GuiConnecting.WrongPassword"), this.l / 2 - 70, this.m / 2 - 70, 0xff0000 );
        }

        super.a(mouseX, mouseY, partialTicks);

        if (drawEduButtons)
        {
            for (int index = 0; index < listTabButtons.size(); index++)
            {
                EduGuiTabButton eduguibutton = listTabButtons.get(index);
                eduguibutton.drawEduGuiButton(k, mouseX, mouseY);
            }

            for (int index = 0; index < listBasicButtons.size(); index++)
            {
                EduGuiButton eduguibutton = listBasicButtons.get(index);

                // Id 4 is left out because the door image from drawDoor stands in its place.
                if (eduguibutton.k != 4)
                {
                    eduguibutton.a(k, mouseX, mouseY);
                }
            }
        }

        // Both branches draw the same heading, offset 21 left of the point where the text would
        // end at the screen centre (l / 2); they differ only in which arrows, preview and password
        // field follow.
        if (!isStudentButtonSelected())
        {//Teacher login controls
            String s = stringtranslate.a("MinecraftEdu.GuiConnecting.ChooseYourSkin");
            this.b(EduAccessHelperClient.getFontRenderer(), s, (this.l / 2 - EduAccessHelperClient.getFontRenderer().a(s)) - 21, this.m / 2 - 10, 0xffffff);

            for (int index = 0; index < listTeacherButtons.size(); index++)
            {
                EduGuiButton eduguibutton = listTeacherButtons.get(index);

                eduguibutton.a(k, mouseX, mouseY);
            }

            for (int index = 0; index < textFieldList.size(); index++)
            {
                textFieldList.get(index).drawPasswordTextBox(mouseX, mouseY);
            }
            // The preview comes from the shared settings index, so the arrows in a(bcb) change it
            // by editing that index, not this screen's state.
            listSkinsTeacher.get(EduClientSettings.getS().currentTeacherSkin).drawTexture(k, mouseX, mouseY);
        }
        else
        {
            //Student Login Controls
            String s = stringtranslate.a("MinecraftEdu.GuiConnecting.ChooseYourSkin");
            this.b(EduAccessHelperClient.getFontRenderer(), s, (this.l / 2 - EduAccessHelperClient.getFontRenderer().a(s)) - 21, this.m / 2 - 10, 0xffffff);

            for (int index = 0; index < listStudentButtons.size(); index++)
            {
                EduGuiButton eduguibutton = listStudentButtons.get(index);

                eduguibutton.a(k, mouseX, mouseY);
            }

            listSkins.get(EduClientSettings.getS().currentStudentSkin).drawTexture(k, mouseX, mouseY);
        }

        // Drawn last so that the two 13 by 13 arrow icons lie over the arrow buttons; their places
        // are taken from the student pair, built at the same coordinates as the teacher pair.
        k.L.a(new bqx("veltavel_textures/gui/menu_graphics.png"));
        bbw.a(listStudentButtons.get(0).h + 3, listStudentButtons.get(0).i + 3, 34, 0, 13, 13, 256, 256);
        bbw.a(listStudentButtons.get(1).h + 4, listStudentButtons.get(1).i + 3, 47, 0, 13, 13, 256, 256);

    }

    @Override
    protected void a(int i, int j, int mouseButton)
    {
        // Only the first mouse button triggers controls, but every button press still reaches the
        // text fields below unless a control has already returned.
        if (mouseButton == 0)
        {
            // The tab, teacher and student lists each stop at their first hit and return, so the
            // password field's mouseClicked is skipped on those clicks.
            for (int l = 0; l < listTabButtons.size(); l++)
            {
                EduGuiTabButton guibutton = listTabButtons.get(l);

                if (!guibutton.c(k, i, j))
                {
                    continue;
                }

                // a_2 records the button last clicked before its action runs.
                a_2 = guibutton;

                EduAccessHelperClient.playClickSound();

                a(guibutton);
                return;
            }

            for (int l = 0; l < listTeacherButtons.size(); l++)
            {
                EduGuiButton guibutton = listTeacherButtons.get(l);

                if (!guibutton.c(this.k, i, j))
                {
                    continue;
                }

                a_2 = guibutton;

                EduAccessHelperClient.playClickSound();

                a(guibutton);
                return;
            }

            for (int l = 0; l < listStudentButtons.size(); l++)
            {
                EduGuiButton guibutton = listStudentButtons.get(l);

                if (!guibutton.c(this.k, i, j))
                {
                    continue;
                }

                a_2 = guibutton;

                EduAccessHelperClient.playClickSound();

                a(guibutton);
                return;
            }

            // Unlike the loops above, the n and basic-button loops do not return, so every
            // overlapping hit fires and the text fields are still told of the click.
            for (int l = 0; l < n.size(); l++)
            {
                bcb guibutton = (bcb) n.get(l);

                if (!guibutton.c(this.k, i, j))
                {
                    continue;
                }

                a_2 = guibutton;

                EduAccessHelperClient.playClickSound();

                a(guibutton);
            }

            for (int l = 0; l < listBasicButtons.size(); l++)
            {
                bcb guibutton = listBasicButtons.get(l);

                if (!guibutton.c(this.k, i, j))
                {
                    continue;
                }

                a_2 = guibutton;

                EduAccessHelperClient.playClickSound();

                a(guibutton);
            }
        }

        // Every field gets every press, including ones that missed all controls, so clicking
        // elsewhere can change the field's focus.
        for (int m = 0; m < textFieldList.size(); m++)
        {
            textFieldList.get(m).mouseClicked(i, j, mouseButton);
        }

    }

    protected void drawGuiBackground()
    {
        bmh tessellator = bmh.a;

        // The value 50 tints the dirt background and 180 the stone band at the bottom.
        int i = 50;
        int j = 200;
        int k = 180;

        // The order sets what covers what: dirt, the stone band, the door, the grass strip along
        // the top and then the shading strips.
        drawBackground(i, i, i, tessellator);

        drawBottom(k, k, k, tessellator);

        drawDoor();

        drawTop(i, i, i, tessellator);

        drawLines(tessellator);
    }

    private void drawBackground(int r, int g, int b, bmh tessellator)
    {

        int something = 0;
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);

        k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/dirt.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Corner values are divided by 32 for the last two arguments, so the texture repeats every
        // 32 units; with l = 320 the right edge gets 10.
        float scale = 32.0f;
        tessellator.b();
        tessellator.a(r, g, b, 255);

        tessellator.a(0.0, (double)m, 0.0f, 0.0, m / scale + something);
        tessellator.a((double)l, (double)m, 0.0f, l / scale, m / scale + something);
        tessellator.a((double)l, 0.0, 0.0f, l / scale, something);
        tessellator.a(0.0, 0.0, 0.0f, 0.0, something);

        tessellator.a();
    }

    private void drawBottom(int r, int g, int b, bmh tessellator)
    {

        int left = 0;
        // The band runs from 88 below the vertical centre to m; with m = 240 it covers 208 to 240.
        int top = m / 2 + 88;
        int right = l;
        int bottom = m;
        byte step = 4;
        float amountScrolled = 0.0f;

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);

        k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/stonebrick_cracked.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        float scale = 32.0f;
        tessellator.b();
        tessellator.a(r, g, b, 255);

        // amountScrolled stays 0 here, so these values are just the corner coordinates divided by
        // 32, as in drawBackground.
        tessellator.a(left, bottom, 0.0f, left / scale, (bottom + (int) amountScrolled) / scale);
        tessellator.a(right, bottom, 0.0f, right / scale, (bottom + (int) amountScrolled) / scale);
        tessellator.a(right, top, 0.0f, right / scale, (top + (int) amountScrolled) / scale);
        tessellator.a(left, top, 0.0f, left / scale, (top + (int) amountScrolled) / scale);
        tessellator.a();

        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    private void drawTop(int r, int g, int b, bmh tessellator)
    {

        int left = 0;
        int top = 0;
        int right = l;
        // The top strip is a fixed 32 high across the full width l.
        int bottom = 32;
        byte step = 4;
        float amountScrolled = 0.0f;

        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);

        k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/grass_side.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        float scale = 32.0f;
        tessellator.b();
        tessellator.a(r, g, b, 255);

        tessellator.a(left, bottom, 0.0f, left / scale, (bottom + (int) amountScrolled) / scale);
        tessellator.a(right, bottom, 0.0f, right / scale, (bottom + (int) amountScrolled) / scale);
        tessellator.a(right, top, 0.0f, right / scale, (top + (int) amountScrolled) / scale);
        tessellator.a(left, top, 0.0f, left / scale, (top + (int) amountScrolled) / scale);
        tessellator.a();

        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    private void drawDoor()
    {
        float imageX = 0;
        float imageY = 0;

        // LWJGL reports mouse positions in raw window units with Y counted from the bottom, so X
        // is scaled by l / k.d and Y is scaled by m / k.e and flipped.
        int mouseX = Mouse.getEventX() * l / k.d;
        int mouseY = m - Mouse.getEventY() * m / k.e - 1;

        EduGuiButton button = listBasicButtons.get(2);
        EduGuiButton button2 = listBasicButtons.get(1);

        // Mouse over the door or the login button opens the door
        if ( (mouseX >= button.h && mouseY >= button.i && mouseX < button.h + button.f && mouseY < button.i + button.g)
                || (mouseX >= button2.h && mouseY >= button2.i && mouseX < button2.h + button2.f && mouseY < button2.i + button2.g))
        {
            // While hovered, the fourth argument to the door draw is 38 instead of 0; the sound
            // flags are swapped so that the next change of hover state plays the other sound once.
            imageX = 38;
            imageY = 0;
            playCloseDoorSound = true;

            // The open sound plays only when the previous frame was not hovered, because only the
            // else branch sets this flag.
            if (playOpenDoorSound)
            {
                bao.B().X().a(bso.a(new bqx("random.door_open"), 1.0f));
                playOpenDoorSound = false;
            }
        }
        else
        {
            imageX = 0;
            imageY = 0;
            // On the very first frame playCloseDoorSound is still false, so no close sound plays
            // before the door has been opened.
            playOpenDoorSound = true;

            if (playCloseDoorSound)
            {
                bao.B().X().a(bso.a(new bqx("random.door_close"), 1.0f));
                playCloseDoorSound = false;
            }
        }

        // Render door
        GL11.glPushMatrix();
        GL11.glColor4f(255.0F, 255.0F, 255.0F, 0.0F);
        k.L.a(new bqx("veltavel_textures/gui/menu_graphics.png"));
        // The door sits at l / 2 + 47, three left of its id 4 button at l / 2 + 50, with the same
        // 39 by 78 size; the two 4 by 20 pieces after it are drawn at l / 2 + 29 and l / 2 + 100.
        bbw.a(l / 2 + 47, m / 2 + 10, imageX, imageY, 39, 78, 620, 620);
        bbw.a(l / 2 + 29, m / 2 + 16, 64, 0, 4, 20, 512, 512);
        bbw.a(l / 2 + 100, m / 2 + 16, 64, 0, 4, 20, 512, 512);
        GL11.glPopMatrix();
    }

    private void drawLines(bmh tessellator)
    {
        int left = 0;
        // Both shading strips meet at m / 2 + 88, the top edge of the stone band from drawBottom;
        // with m = 240 the first covers 202 to 208 and the second 208 to 209.
        int top = m / 2 - 88;
        int right = l;
        int bottom = m / 2 + 88;
        byte step = 6;
        float amountScrolled = 0.0f;

        GL11.glEnable(GL11.GL_BLEND);
        // Blending and smooth shading are turned on so the values set for one edge of each strip
        // blend toward those set for the other.
        buu.c(770, 771, 0, 1);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_SMOOTH);

        // The first strip switches its a(0, ...) value from 255 on the lower edge to 0 on the
        // upper edge.
        bottom = m / 2 + 88;
        step = 6;
        tessellator.b();
        tessellator.a(0, 255);
        tessellator.a(left, bottom, 0.0f, 0.0, 1.0);
        tessellator.a(right, bottom, 0.0f, 1.0, 1.0);
        tessellator.a(0, 0);
        tessellator.a(right, bottom - step, 0.0f, 1.0, 0.0);
        tessellator.a(left, bottom - step, 0.0f, 0.0, 0.0);
        tessellator.a();

        // The second, one unit tall, reverses that: 0 on its lower edge and 255 on its upper edge.
        top = m / 2 + 88;
        step = 1;
        tessellator.b();
        tessellator.a(0, 0);
        tessellator.a(left, top + step, 0.0f, 0.0, 1.0);
        tessellator.a(right, top + step, 0.0f, 1.0, 1.0);
        tessellator.a(0, 255);
        tessellator.a(right, top, 0.0f, 1.0, 0.0);
        tessellator.a(left, top, 0.0f, 0.0, 0.0);
        tessellator.a();
    }

    private boolean isStudentButtonSelected()
    {
        // The student tab's flag alone decides the role; b() selects one tab and the clicks on ids
        // 1 and 2 keep the two flags opposite.
        return listTabButtons.get(0).selected;
    }

    private void checkServerConnection()
    {
        try
        {
            // The constructor blocks until the connection succeeds or fails; setSoTimeout only
            // limits later reads to 4000 ms.
            Socket socket = new Socket(this.serverIP, this.serverPort);
            socket.setSoTimeout(4000);
            return;
        }
        catch (UnknownHostException exception)
        {
            // UnknownHostException is a subclass of IOException, so it must be caught first; both
            // branches pass k-independent data to getMC().a: a new bdf built from this screen,
            // connect.failed and a reason naming serverIP.
            EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] {"Unknown host '" + this.serverIP + "'"})));
        }
        catch (IOException exception)
        {
            EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] {"Unknown host '" + this.serverIP + "'"})));
        }
    }

    public void connectToServer(boolean connectAsTeacher)
    {
        EduClientSettings edus = EduClientSettings.getS();

        // When k.S.d() returns an empty string, k.S.b is filled from a UUID derived from the
        // player alias before the login data is built.
        if (k.S.d().isEmpty())
        {
            k.S.b = EduAccessHelperClient.getUserUUIDForString(edus.clientPlayerSettings.getPlayerAlias()).toString();
        }

        // Address, port and the password text are stored in EduClientTemp before connecting, so
        // they are available after this screen is gone.
        EduClientTemp.getS().lastServerIP = serverIP;
        EduClientTemp.getS().lastServerPort = serverPort;
        EduClientTemp.getS().lastServerTeacherPassword = textFieldList.get(0).getText();
        // The password field's text is sent whichever role is chosen; connectAsTeacher alone marks
        // the role, followed by the custom-skin flag, an empty string and false.
        EduClientTemp.getS().lastServerData = new EduLoginData(Version.getProtocolVersion(),
                EduClientFunctions.getPlayerSkin(),
                edus.clientPlayerSettings.getPlayerAlias(),
                k.S.a,
                connectAsTeacher,
                textFieldList.get(0).getText(),
                EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin(), "", false);

        // The connection itself is handed to FMLClientHandler using only the stored address and
        // port.
        FMLClientHandler.instance().connectToServerAtStartup(serverIP, serverPort);
    }
}
