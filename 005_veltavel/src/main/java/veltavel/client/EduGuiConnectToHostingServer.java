/*
 * Shows a screen before joining a hosting server, where the user picks a gender and, for the
 * student role, one of the numbered student skins before connecting. b builds the button lists and
 * skin previews, the draw method renders them, and the mouse handler passes the first button hit
 * to the action handler, which changes the skin index or gender or starts the connection. A key
 * with event code 28 also connects. connectToServer gets an access token from the stored hosting
 * credentials, writes the target and login data into EduClientTemp, and then passes the address to
 * FML. The role comes from the server selected in EduClientSettings, so that selection must be
 * made before this screen opens.
 */
package veltavel.client;

import cpw.mods.fml.client.FMLClientHandler;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduLoginData;
import veltavel.global.Version;
import veltavel.global.hosting.HostingApiLogin;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdf;
import unnamed.bdw;
import unnamed.bee;
import unnamed.bfz;
import unnamed.bqx;
import unnamed.de;
import unnamed.fr;

public class EduGuiConnectToHostingServer extends bdw
{
    private boolean drawEduButtons = false;
    private List<EduGuiButton> listButtons = new ArrayList<EduGuiButton>();
    private List<EduGuiButton> listTeacherButtons = new ArrayList<EduGuiButton>();
    private List<EduGuiButton> listStudentButtons = new ArrayList<EduGuiButton>();

    private List<EduDrawTexture> listSkinsFemale = new ArrayList<EduDrawTexture>();
    private List<EduDrawTexture> listSkinsMale = new ArrayList<EduDrawTexture>();

    private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();

    /**
     * Zero-based index into the preview lists; the skin id passed on is currentSkin+1, so index 0
     * becomes skin 1.
     */
    private int currentSkin = 0;

    private String serverIP;
    private int serverPort;

    private String constructorTeacherPassword = "";
    private boolean constructorSelectStudentButton = true;
    private boolean wrongPassword = false;

    /**
     * Cached from the selected server in b; it decides whether the previews and arrow buttons are
     * built and drawn.
     */
    private String role = "student";

    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    public EduGuiConnectToHostingServer(String serverIP, int port, boolean selectStudentButton, String teacherPassword, boolean wasWrongPassword)
    {
        this.serverIP = serverIP;
        this.serverPort = port;
        System.out.println("Showing edu connect GUI to connect to server " + serverIP + ", " + serverPort);
        this.constructorSelectStudentButton = selectStudentButton;
        this.constructorTeacherPassword = teacherPassword;
        this.wrongPassword = wasWrongPassword;
    }




    @Override
    public void b()
    {
        de stringtranslate = de.a();
        this.n.clear();
        // The only entry in n has id 0, which the action handler treats as cancel.
        this.n.add(new bcb(0, 0, 0, 80, 20, "<- " + stringtranslate.a("gui.cancel")));
        Keyboard.enableRepeatEvents(true);

        // Cleared so that running b again does not stack duplicate buttons and previews.
        this.listButtons.clear();
        this.listStudentButtons.clear();
        this.listSkinsFemale.clear();
        this.listSkinsMale.clear();

        this.role = EduClientSettings.getS().getSelectedHostingServer().getRole();
        // Handlers depend on positions: index 0 is login (id 1), index 1 is male (id 4), index 2
        // is female (id 5).
        this.listButtons.add(new EduGuiButton(1, l/2-30, m/2+55,  50, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.LoginAsStudent")));


        this.listButtons.add(new EduGuiButton(4, l/2-99, m/2-60, 90, 20, stringtranslate.a("MinecraftEdu.startGui.GenderMale")));
        this.listButtons.add(new EduGuiButton(5, l/2-5, m/2-60, 90, 20, stringtranslate.a("MinecraftEdu.startGui.GenderFemale")));

        // Previous (id 2) and Next (id 3) exist only for the student role; for other roles the
        // list stays empty, so drawing and clicks skip it.
        if (this.role.equals("student"))
        {
            this.listStudentButtons.add(new EduGuiButton(2, l/2-80, m/2-6, 30, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Previous")));
            this.listStudentButtons.add(new EduGuiButton(3, l/2+35, m/2-6, 30, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Next")));
        }
        // Preview i loads file number i+1, e.g. index 0 loads EduStudentFemale1Prev.png, matching
        // the skin id currentSkin+1.
        for (int i = 0; i < EduClientSettings.getS().skinStudentAmount; i++) {
            this.listSkinsFemale.add(i, new EduDrawTexture(l / 2 - 42, m / 2 - 43, 0, 0, 70, 100, "veltavel_textures/preview/EduStudentFemale" + (i + 1) + "Prev.png"));
        }
        for (int i = 0; i < EduClientSettings.getS().skinStudentAmount; i++) {
            this.listSkinsMale.add(i, new EduDrawTexture(l / 2 - 42, m / 2 - 43, 0, 0, 70, 100, "veltavel_textures/preview/EduStudentMale" + (i + 1) + "Prev.png"));
        }

        // login stays disabled until a gender has been chosen
        this.listButtons.get(0).l = false;
    }




    @Override
    public void e()
    {
        for (int i = 0; i < this.textFieldList.size(); i++)
        {
            this.textFieldList.get(i).updateCursorCounter();
        }
    }




    @Override
    protected void a(char c, int i)
    {
        if ((c == '*') && (i == 100)) { return; }  // Ignore the numpad asterisk

        for (int m = 0; m < this.textFieldList.size(); m++)
        {
            if (this.textFieldList.get(m).isFocused)
            {
                this.textFieldList.get(m).textboxKeyTyped(c, i);
            }
        }
        // This key acts like the login button at index 0, and only while that button is enabled.
        if (Keyboard.getEventKey() == 28 && this.listButtons.get(0).l)
        {
            this.a(this.listButtons.get(0));
        }
    }


    @Override
    protected void a(bcb guibutton)
    {
        // Id 0 is the button placed in n by b; it passes a new bfz to this.k.a.
        if (guibutton.k == 0) { this.k.a(new bfz(new bee()));  }

        // Previous stops at 0 and Next at skinStudentAmount-1; e.g. with 12 skins, Next at index
        // 11 stays at 11 instead of wrapping.
        if (guibutton.k == 2) { if (this.currentSkin < 1) { this.currentSkin = 0; }    else { this.currentSkin--; }   }
        if (guibutton.k == 3) { if (this.currentSkin >= EduClientSettings.getS().skinStudentAmount-1) { this.currentSkin = EduClientSettings.getS().skinStudentAmount-1; }   else { this.currentSkin++; } }
        if (guibutton.k == 1)
        {
            // The role is read again from the selected server rather than this.role; a role other
            // than student or teacher makes the login button do nothing.
            if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("student"))
            {
                EduClientFunctions.setStudentSkinForPlayer(this.currentSkin+1);
                this.connectToServer(false);
            } else if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher"))
            {
                EduClientFunctions.setTeacherSkinForPlayer();
                this.connectToServer(true);
            }
        }
        if (guibutton.k == 4)  // Male gender button
        {
            // The stored gender later picks which preview list is drawn; the selected texture
            // moves to this button, and login at index 0 is enabled.
            EduClientSettings.getS().clientPlayerSettings.setGender("male");
            this.listButtons.get(1).buttonTextureFile = "veltavel_textures/gui/EduButtonSelected.png";
            this.listButtons.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
            this.listButtons.get(0).l = true;

        }
        if (guibutton.k == 5)  // Female gender button
        {
            EduClientSettings.getS().clientPlayerSettings.setGender("female");
            this.listButtons.get(2).buttonTextureFile = "veltavel_textures/gui/EduButtonSelected.png";
            this.listButtons.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
            this.listButtons.get(0).l = true;
        }
    }


    @Override
    public void a(int par1, int par2, float par3)
    {
        c();
        de stringtranslate = de.a();
        drawGuiBackground();

        // Titles depend on role, and an unknown role draws no title.
        if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher"))
        {
            a(this.fontRendererReference, stringtranslate.a("connect.hostingteacher"), this.l / 2, 10, 16777215);
        } else if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("student"))
        {
            a(this.fontRendererReference, stringtranslate.a("connect.hostingstudent"), this.l / 2, 10, 16777215);
        }

        String s = stringtranslate.a("MinecraftEdu.startGui.GuiTextSelectGender");
        a(EduAccessHelperClient.getFontRenderer(), s, this.l / 2, this.m / 2 - 74, 16777215);


        // Set before the check below, so the button list is drawn from the very first frame on.
        if (!drawEduButtons)
        {
            drawEduButtons = true;
        }

        super.a(par1, par2, par3);
        int k;
        if (drawEduButtons)
        {
            for (k = 0; k < this.listButtons.size(); k++)
            {
                EduGuiButton eduguibutton = this.listButtons.get(k);
                eduguibutton.a(this.k, par1, par2);
            }

        }

        if (this.role.equals("student"))
        {
            // Preview and arrows appear only once login is enabled, that is after a gender click;
            // any gender other than female shows the male list.
            if  (this.listButtons.get(0).l) {
                String chooseYourSkin = stringtranslate.a("MinecraftEdu.GuiConnecting.ChooseYourSkin");

                if (EduClientSettings.getS().clientPlayerSettings.getGender().equals("female"))
                {
                    this.listSkinsFemale.get(this.currentSkin).drawTexture(this.k, par1, par2);
                } else
                {
                    this.listSkinsMale.get(this.currentSkin).drawTexture(this.k, par1, par2);
                }


                for (k = 0; k < this.listStudentButtons.size(); k++)
                {
                    EduGuiButton eduguibutton = this.listStudentButtons.get(k);
                    eduguibutton.a(this.k, par1, par2);
                }
            }
        }


    }


    @Override
    protected void a(int i, int j, int k)
    {
        // Only for code 0 are the lists tried in order: listButtons, teacher, student, with the
        // first hit returning before text fields see the click, while n is scanned fully without
        // returning.
        if (k == 0)
        {
            for (int l = 0; l < this.listButtons.size(); l++)
            {
                EduGuiButton guibutton = this.listButtons.get(l);
                if (guibutton.c(this.k, i, j))
                {
                    this.a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                    return;
                }
            }
            for (int l = 0; l < this.listTeacherButtons.size(); l++)
            {
                EduGuiButton guibutton = this.listTeacherButtons.get(l);
                if (guibutton.c(this.k, i, j))
                {
                    this.a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                    return;
                }
            }
            for (int l = 0; l < this.listStudentButtons.size(); l++)
            {
                EduGuiButton guibutton = this.listStudentButtons.get(l);
                if (guibutton.c(this.k, i, j))
                {
                    this.a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                    return;
                }
            }
            for (int l = 0; l < this.n.size(); l++)
            {
                bcb guibutton = (bcb)this.n.get(l);
                if (guibutton.c(this.k, i, j))
                {
                    this.a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                }
            }
        }
        for (int m = 0; m < this.textFieldList.size(); m++)
        {
            this.textFieldList.get(m).mouseClicked(i, j, k);
        }
    }


    protected void drawGuiBackground()
    {
        // Centers a 255 by 166 region, e.g. l of 455 gives j of 100; three blits at j-50, j and
        // j+50 widen it by 100 pixels, and the local k shadows the field k from here on.
        int xSize = 255;
        int ySize = 166;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.k.L.a(new bqx("veltavel_textures/gui/EduAdminMenuNoSplitLine.png"));
        int j = (this.l - xSize) / 2;
        int k = (this.m - ySize) / 2;
        b(j-50, k, 0, 0, xSize, ySize);
        b(j, k, 5, 0, xSize, ySize);
        b(j+50, k, 5, 0, (xSize-5), ySize);
    }



    private void checkServerConnection()
    {
        try
        {
            // Opens a socket to the stored address to test it; either exception replaces the
            // screen with a connect.failed screen that names the host.
            Socket socket = new Socket(this.serverIP, this.serverPort);
            socket.setSoTimeout(4000);
        }
        catch (UnknownHostException e)
        {
            EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] { "Unknown host '" + this.serverIP + "'" })));
        }
        catch (IOException e)
        {
            EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] { "Unknown host '" + this.serverIP + "'" })));
        }
    }



    // Fetches a hosting access token, stores the login data and connects to the server
    public void connectToServer(boolean connectAsTeacher)
    {
        EduClientSettings edus = EduClientSettings.getS();

        // When k.S.d() is empty, k.S.b is filled with a UUID derived from the player alias.
        if (k.S.d().isEmpty())
        {
            k.S.b = EduAccessHelperClient.getUserUUIDForString(edus.clientPlayerSettings.getPlayerAlias()).toString();
        }


        // Get an access token for the hosting account
        String username = EduClientSettings.getS().hostingUserData.getHostingUsername();
        String hashedPassword = EduClientSettings.getS().hostingUserData.getHostingPassword();

        // The token is fetched with the stored username, hashed password and launcher ini file; an
        // empty result shows a failure screen and returns before any EduClientTemp field is
        // written.
        EduClientSettings.getS().hostingUserData.setHostingToken(HostingApiLogin.getHostingAccessToken(username, hashedPassword, new File(EduClientSettings.getS().pathLauncherSettingsFile)));
        if (EduClientSettings.getS().hostingUserData.getHostingToken().isEmpty())
        {
            EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("Could not get access token", new Object[] { "" })));
            return;
        }


        // Server login data for Minecraft
        EduClientTemp.getS().lastServerIP = this.serverIP;
        // The lastServer fields are set before EduLoginData is built, because the teacher password
        // passed into it is read back from EduClientTemp.
        EduClientTemp.getS().lastServerPort = this.serverPort;
        EduClientTemp.getS().lastServerTeacherPassword = EduClientSettings.getS().getSelectedHostingServer().getTeacher_password();
        // Carries protocol version, skin, alias, k.S.a, the teacher flag, the teacher password and
        // the custom-skin flag; the last two arguments are fixed.
        EduClientTemp.getS().lastServerData = new EduLoginData(Version.getProtocolVersion(),
                EduClientFunctions.getPlayerSkin(),
                edus.clientPlayerSettings.getPlayerAlias(),
                k.S.a,
                connectAsTeacher,
                EduClientTemp.getS().lastServerTeacherPassword,
                EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin(),
                "",
                false);

        // Called only after every EduClientTemp field is set, so the stored data already describes
        // this server when the connection begins.
        FMLClientHandler.instance().connectToServerAtStartup(this.serverIP, this.serverPort);
    }


}
