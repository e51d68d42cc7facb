/*
 * A connect screen for a hosted server that lets the player step through role-specific skin
 * previews and then log in as student or teacher. b() builds the back, login and door-area
 * buttons, the prev/next buttons for both roles, and the preview textures, and disables the other
 * role's prev/next pair. Render draws a layered background, an animated door and the current
 * preview. Clicks and key code 28 go to the button handler, which either cycles the shared skin
 * index in EduClientSettings or calls connectToServer. connectToServer fetches an access token,
 * records the last-server data in EduClientTemp and then starts the FML connection.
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

public class EduGuiConnectToHostingServer extends bdw
{
	/**
	 * Set to true on the first render and never cleared, so edu buttons are drawn on every frame
	 * after that.
	 */
	private boolean drawEduButtons = false;
	/**
	 * Each list is cleared and refilled by b(), so calling b() again rebuilds the controls instead
	 * of duplicating them.
	 */
	private List<EduGuiButton> listBasicButtons = new ArrayList<EduGuiButton>();
	private List<EduGuiButton> listButtons = new ArrayList<EduGuiButton>();
	private List<EduGuiButton> listTeacherButtons = new ArrayList<EduGuiButton>();
	private List<EduGuiButton> listStudentButtons = new ArrayList<EduGuiButton>();

	private List<EduDrawTexture> listSkinsFemale = new ArrayList<EduDrawTexture>();
	private List<EduDrawTexture> listSkinsMale = new ArrayList<EduDrawTexture>();
	/**
	 * Filled in pairs per skin number, female then male, so it holds twice skinStudentAmount
	 * entries and is indexed by currentStudentSkin.
	 */
	private List<EduDrawTexture> listSkinsStudent = new ArrayList<EduDrawTexture>();
	private List<EduDrawTexture> listSkinsTeacher = new ArrayList<EduDrawTexture>();
	
	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();

	@SuppressWarnings("unused")
	private List<EduGuiButton> listPrevNextButtons = new ArrayList<EduGuiButton>();

	private String serverIP;
	private int serverPort;
	/**
	 * Stored from constructor arguments; the login path reads the teacher password from the
	 * selected hosting server, not from this field.
	 */
	private String constructorTeacherPassword = "";
	private boolean constructorSelectStudentButton = true;
	private boolean wrongPassword = false;

	/**
	 * Copied from the selected hosting server in b(); render and key handling branch on it, and
	 * any value other than "student" takes the teacher branch.
	 */
	private String role = "student";

    /**
     * Edge flags for drawDoor: each one is armed while the pointer is on the opposite side of the
     * hover boundary, so a sound plays once per crossing.
     */
    private boolean playOpenDoorSound = false;
    private boolean playCloseDoorSound = false;
	
	private bbu fontRendererReference;

	/**
	 * Only stores the connection target and flags; controls are created later in b(), which reads
	 * the selected hosting server from settings.
	 */
	public EduGuiConnectToHostingServer(String serverIP, int port, boolean selectStudentButton, String teacherPassword, boolean wasWrongPassword)
	{
		fontRendererReference = EduAccessHelperClient.getFontRenderer();
		
		this.serverIP = serverIP;
		this.serverPort = port;
		System.out.println("Showing edu connect GUI to connect to server " + serverIP + ", " + serverPort);
		this.constructorSelectStudentButton = selectStudentButton;
		this.constructorTeacherPassword = teacherPassword;
		this.wrongPassword = wasWrongPassword;
	}

	/**
	 * Adds the buttons (and other controls) to the screen in question.
	 */
	@SuppressWarnings("unchecked")
	public void b()
	{
		de stringtranslate = de.a();
		
		// Removes inherited buttons together with the edu lists, so only the buttons added below
		// stay active.
		super.n.clear();
		Keyboard.enableRepeatEvents(true);
		
		listButtons.clear();
		listBasicButtons.clear();
		listStudentButtons.clear();
		listTeacherButtons.clear();

		listSkinsFemale.clear();
		listSkinsMale.clear();
		listSkinsStudent.clear();
		listSkinsTeacher.clear();
		
		// Button id 0 is the back button handled in a(bcb); list order matters because drawDoor
		// reads index 1 and index 2 by position.
		listBasicButtons.add(new EduGuiButton(0, 5, 14, 20, 20, "<- " + stringtranslate.a(""), 0xffffff));		//Back Button
		
		int enterButtonWidth = 60;
		listBasicButtons.add(new EduGuiButton(1, l / 2 + 36, m / 2 - 16, enterButtonWidth, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.LoginAsStudent"), 0xffffff));
		
		// Id -1 covers the same 39 by 78 rectangle the door texture is drawn at; render skips it,
		// but clicks still reach it and count as login.
		listBasicButtons.add(new EduGuiButton(-1, l / 2 + 47, m / 2 + 10, 39, 78, stringtranslate.a("")));

		for (EduGuiButton button : listBasicButtons)
		{
			button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
			button.setTextureRenderPositions(200, 60);
		}
		
		role = EduClientSettings.getS().getSelectedHostingServer().getRole();
		
		listStudentButtons.add(new EduGuiButton(2, l / 2 - 124, m / 2 + 45, 20, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Previous")));
		listStudentButtons.add(new EduGuiButton(3, l / 2 - 30, m / 2 + 45, 20, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Next")));

		for (EduGuiButton button : listStudentButtons)
		{
			button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
			button.setTextureRenderPositions(200, 60);
		}
		
		// Same coordinates as the student pair, so the arrow icons drawn at the student buttons'
		// positions also line up for teachers.
		listTeacherButtons.add(new EduGuiButton(4, l / 2 - 124, m / 2 + 45, 20, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Previous")));
		listTeacherButtons.add(new EduGuiButton(5, l / 2 - 30, m / 2 + 45, 20, 20, stringtranslate.a("MinecraftEdu.GuiConnecting.Next")));
		
		for (EduGuiButton button : listTeacherButtons)
		{
			button.buttonTextureFile = "veltavel_textures/gui/menu_graphics.png";
			button.setTextureRenderPositions(200, 60);
		}
		
		// For skinStudentAmount 2 this yields Female1, Male1, Female2, Male2; file numbers start
		// at 1 because of i + 1.
		for (int i = 0; i < EduClientSettings.getS().skinStudentAmount; i++)
		{
			listSkinsStudent.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 70, 100, "veltavel_textures/preview/EduStudentFemale" + (i + 1) + "Prev.png"));
			listSkinsStudent.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 70, 100, "veltavel_textures/preview/EduStudentMale" + (i + 1) + "Prev.png"));
		}
		
		for (int i = 0; i < EduClientSettings.getS().skinTeacherAmount; i++)
		{
			listSkinsTeacher.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 70, 100, "veltavel_textures/preview/EduTeacherFemale" + (i + 1) + "Prev.png"));
			listSkinsTeacher.add(new EduDrawTexture(l / 2 - 96, m / 2 + 8, 0, 0, 70, 100, "veltavel_textures/preview/EduTeacherMale" + (i + 1) + "Prev.png"));
		}
		
		//Hide the skin selection buttons of the other role
		if (role.equals("student"))
		{
			// Sets l to false on the pair for the role that is not in use; the render path also
			// draws only the active role's pair.
			for (EduGuiButton button : listTeacherButtons)
			{
				button.l = false;
			}
		}
		else
		{
			for (EduGuiButton button : listStudentButtons)
			{
				button.l = false;
			}
		}
	}

    /**
     * Updates the screen.
     */
    public void e()
    {
    	// Advances the cursor counter of each text field once per screen update.
    	for (int i = 0; i < textFieldList.size(); i++)
    	{
	        textFieldList.get(i).updateCursorCounter();
    	}
    }

    /**
     * Fired when a key is typed. This is the equivalent of KeyListener.keyTyped(KeyEvent e).
     */
    protected void a(char par1, int par2)		//keyTyped
    {
        // Ignores the pair char 42 with key code 100 before text fields or login see it.
        if (par1 == 42 && par2 == 100)
        {
            return;
        }
        
        for (int m = 0; m < textFieldList.size(); m++)
        {
        	if (textFieldList.get(m).isFocused)
        	{
                textFieldList.get(m).textboxKeyTyped(par1, par2);	//Textbox is focused and was typed in
        	}
        }
        
        // Key code 28 logs in without clicking, using the role stored in the field rather than
        // re-reading the hosting server.
        if (Keyboard.getEventKey() == 28)
        {
        	if (role.equals("student"))
        	{
            	// The stored skin index is 0-based while the skin setter gets a 1-based number,
            	// e.g. index 0 becomes skin 1.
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
     * Called when the left mouse button is pressed.
     */
    protected void a(bcb par1GuiButton)
    {
		// Passes a new bfz wrapping a new bee to k.a.
		if (par1GuiButton.k == 0)
		{
			k.a(new bfz(new bee()));		//Back button
		}
		
		if (par1GuiButton.k == 2)
		{
			// Wraps backwards: with skinStudentAmount 4 and index 0 the index becomes 3; otherwise
			// it drops by one.
			if (EduClientSettings.getS().currentStudentSkin < 1)
			{
				EduClientSettings.getS().currentStudentSkin = EduClientSettings.getS().skinStudentAmount - 1;
			}
			else
			{
				EduClientSettings.getS().currentStudentSkin--;
			}
		}
		
		if (par1GuiButton.k == 3)
		{
			// Wraps forwards: with skinStudentAmount 4 and index 3 the index returns to 0.
			if (EduClientSettings.getS().currentStudentSkin >= EduClientSettings.getS().skinStudentAmount - 1)
			{
				EduClientSettings.getS().currentStudentSkin = 0;
			}
			else
			{
				EduClientSettings.getS().currentStudentSkin++;
			}
		}
		
		if (par1GuiButton.k == 4)
		{
			// Teacher pair mirrors the student logic, using currentTeacherSkin and
			// skinTeacherAmount.
			if (EduClientSettings.getS().currentTeacherSkin < 1)
			{
				EduClientSettings.getS().currentTeacherSkin = EduClientSettings.getS().skinTeacherAmount - 1;
			}
			else
			{
				EduClientSettings.getS().currentTeacherSkin--;
			}
		}
		
		if (par1GuiButton.k == 5)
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

		// The login button and the door area both log in, so clicking the drawn door works like
		// the button.
		if (par1GuiButton.k == 1 || par1GuiButton.k == -1)
		{
			// Re-reads the role from the hosting server; a role that is neither "student" nor
			// "teacher" connects nowhere here, unlike the key handler.
			if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("student"))
			{
	        	EduClientFunctions.setStudentSkinForPlayer(EduClientSettings.getS().currentStudentSkin + 1);
				connectToServer(false);		//Login as student
			}
			else if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher"))
			{
	        	EduClientFunctions.setTeacherSkinForPlayer(EduClientSettings.getS().currentTeacherSkin + 1);
				connectToServer(true);		//Login as teacher
			}
		}

    }

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int par1, int par2, float par3)
    {
    	de stringtranslate = de.a();
        // Background layers go first, so the title, inherited drawing and buttons below appear on
        // top of them.
        this.drawGuiBackground();

        // The title key is chosen per role; other roles get no title.
        if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher"))
        {
            this.a(this.fontRendererReference, stringtranslate.a("connect.hostingteacher"), l / 2, 10, 0xffffff);
        }
        else if (EduClientSettings.getS().getSelectedHostingServer().getRole().equals("student"))
        {
            this.a(this.fontRendererReference, stringtranslate.a("connect.hostingstudent"), l / 2, 10, 0xffffff);
        }

		if (!drawEduButtons)
		{
			drawEduButtons = true;
		}
		
		//Draw first, then buttons -> else they are not visible
		super.a(par1, par2, par3);

		if (drawEduButtons)
		{
	        for (int k2 = 0; k2 < listButtons.size(); ++k2)
	        {
	            EduGuiButton eduguibutton = listButtons.get(k2);
	            eduguibutton.a(this.k, par1, par2);							//MC Edu and mods
	        }
	        
	        for (int k2 = 0; k2 < listBasicButtons.size(); ++k2)
	        {
	            EduGuiButton eduguibutton = listBasicButtons.get(k2);
	            // Id -1 is the door area, which drawDoor renders as a texture instead of a button.
	            if (eduguibutton.k != -1)		//If not door
	            {
	            	eduguibutton.a(this.k, par1, par2);		//MC Edu and mods
	            }
	        }
		}
		
        if (role.equals("student"))
        {
            String s2 = stringtranslate.a("MinecraftEdu.GuiConnecting.ChooseYourSkin");
            b(EduAccessHelperClient.getFontRenderer(), s2, l / 2 - EduAccessHelperClient.getFontRenderer().a(s2) - 21, m / 2 - 10, 0xffffff);		//Draw info text
            
            // Uses the shared index directly, so it must stay within the list size set up in b().
            listSkinsStudent.get(EduClientSettings.getS().currentStudentSkin).drawTexture(k, par1, par2);		//Student skin
            
			for (int k2 = 0; k2 < listStudentButtons.size(); ++k2)
	        {
	            EduGuiButton eduguibutton = listStudentButtons.get(k2);
	            eduguibutton.a(this.k, par1, par2);							//MC Edu and mods
	        }        
        }
        else
        {
            String s2 = stringtranslate.a("MinecraftEdu.GuiConnecting.ChooseYourSkin");
            b(EduAccessHelperClient.getFontRenderer(), s2, l / 2 - EduAccessHelperClient.getFontRenderer().a(s2) - 21, m / 2 - 10, 0xffffff);		//Draw info text
            
            listSkinsTeacher.get(EduClientSettings.getS().currentTeacherSkin).drawTexture(k, par1, par2);		//Teacher skin

			for (int k2 = 0; k2 < listTeacherButtons.size(); ++k2)
	        {
	            EduGuiButton eduguibutton = listTeacherButtons.get(k2);
	            eduguibutton.a(this.k, par1, par2);							//MC Edu and mods
	        }        
        }

        // Resets the color left by earlier drawing and binds the menu sheet that the arrow icons
        // come from.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);								//Reset color
		this.k.L.a(new bqx("veltavel_textures/gui/menu_graphics.png"));
        
        //Draw arrows
        bbw.a(listStudentButtons.get(0).h + 3, listStudentButtons.get(0).i + 3, 34.0F, 0.0F, 13, 13, 256.0F, 256.0F);		//Prev
        // Both arrows use the student buttons' coordinates for either role; this works because the
        // teacher pair sits at the same place.
        bbw.a(listStudentButtons.get(1).h + 4, listStudentButtons.get(1).i + 3, 47.0F, 0.0F, 13, 13, 256.0F, 256.0F);		//Next
    }

    /**
     * Called when the mouse is clicked.
     */
    protected void a(int par1, int par2, int par3)
    {
        // Only par3 == 0 triggers buttons; text fields below receive every click.
        if (par3 == 0)
        {
            // Lists are checked in a fixed order; a hit in listButtons, the teacher list or the
            // student list returns at once, so text fields then skip this click.
            for (int i2 = 0; i2 < this.listButtons.size(); ++i2)
            {
                EduGuiButton guibutton = this.listButtons.get(i2);

                if (guibutton.c(this.k, par1, par2))
                {
					a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();						//Overwrite vanilla sound
					this.a(guibutton);											//actionPerformed
                    
                    return;
                }
            }
            // No return here, so after a basic button fires the later lists and text fields are
            // still checked for the same click.
            for (int i2 = 0; i2 < this.listBasicButtons.size(); ++i2)
            {
                bcb guibutton = this.listBasicButtons.get(i2);

                if (guibutton.c(this.k, par1, par2))
                {
					a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();						//Overwrite vanilla sound
					this.a(guibutton);											//actionPerformed
                }
            }
			for (int i2 = 0; i2 < this.listTeacherButtons.size(); ++i2)
			{
				EduGuiButton guibutton = listTeacherButtons.get(i2);
				
				if (guibutton.c(this.k, par1, par2))
				{
					a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();				//Overwrite vanilla sound
					this.a(guibutton);									//actionPerformed
					
					return;
				}
			}
			for (int i2 = 0; i2 < this.listStudentButtons.size(); ++i2)
			{
				EduGuiButton guibutton = listStudentButtons.get(i2);
				
				if (guibutton.c(this.k, par1, par2))
				{
					a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();				//Overwrite vanilla sound
					this.a(guibutton);									//actionPerformed
					
					return;
				}
			}
            // Inherited buttons are checked last; b() empties this list, so it only holds buttons
            // added elsewhere.
            for (int i2 = 0; i2 < n.size(); ++i2)		//Vanilla buttons last
            {
                bcb guibutton = (bcb)n.get(i2);
                
                if (guibutton.c(k, par1, par2))
                {
					a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();						//Overwrite vanilla sound
					a(guibutton);												//actionPerformed
                }
            }
            
        }

		// Runs after the button pass unless one of the returning lists consumed the click.
		for (int m = 0; m < textFieldList.size(); m++)
    	{
			textFieldList.get(m).mouseClicked(par1, par2, par3);
    	}
    }
    
    /**
     * Layers are painted back to front: dirt fill, bottom strip, door, top strip, then the shaded
     * band, each drawn over the previous one.
     */
    protected void drawGuiBackground()
    {
    	bmh tessellator = bmh.a;
    	// Local i and m shadow nothing in the caller and are only used as the r, g, b values
    	// passed to the draw helpers: 50 for dirt and top, 180 for the bottom.
    	int i = 50;
    	int k = 200;
    	int m = 180;
    	
		drawBackground(i, i, i, tessellator);

		drawBottom(m, m, m, tessellator);		//Bottom brick, border drawn by lines
		
		drawDoor();

    	drawTop(i, i, i, tessellator);			//Top grass
    	
    	drawLines(tessellator);		//For door
    }
    
	/**
	 * Covers the rectangle from 0,0 to l,m with a tiled texture, passing r, g, b and 255 to the
	 * tessellator before the four vertices.
	 */
	private void drawBackground(int r, int g, int b, bmh tessellator)
	{
		int scroll = 0;
		
		GL11.glDisable(GL11.GL_LIGHTING);		//Fullbright, self illuminated
		GL11.glDisable(GL11.GL_FOG);

		k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/dirt.png"));		//Background dirt
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		// Texture coordinates are positions divided by 32, so the texture repeats every 32 units;
		// with l = 320 the right edge gets u = 10.
		float texSize = 32.0F;									//Texture size

		tessellator.b();										//Starts drawing with Tessellator
	    tessellator.a(r, g, b, 255);
	    tessellator.a(0,             m, 0.0, 0.0             				 , m / texSize + scroll);
	    tessellator.a(l, m, 0.0, l / texSize, m / texSize + scroll);
	    tessellator.a(l, 0, 0.0, l / texSize, 0.0F + scroll);
	    tessellator.a(0,             0, 0.0, 0.0             				 , 0.0F + scroll);
	    tessellator.a();
	}
	
	/**
	 * Fills a full-width strip from m/2 + 88 down to m using the same 32-unit tiling.
	 */
	private void drawBottom(int r, int g, int b, bmh tessellator)
	{
		int left = 0;
		// For m = 240 the strip runs from 208 to 240, directly below the shaded band drawn in
		// drawLines.
		int top = m/2 + 88;
		int right = l;
		int bottom = m;

		byte border = 4;

		float amountScrolled = 0;

		GL11.glDisable(GL11.GL_LIGHTING);				//Fullbright
		GL11.glDisable(GL11.GL_FOG);

		k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/stonebrick_cracked.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		float texSize = 32.0F;																	//Texture size

		tessellator.b();										//Starts drawing with Tessellator
	    tessellator.a(r, g, b, 255);
	    tessellator.a(left,  bottom, 0.0, left / texSize, (bottom + (int)amountScrolled) / texSize);
	    tessellator.a(right, bottom, 0.0, right / texSize, (bottom + (int)amountScrolled) / texSize);
	    tessellator.a(right, top, 0.0, right / texSize, (top + (int)amountScrolled) / texSize);
	    tessellator.a(left,  top, 0.0, left / texSize, (top + (int)amountScrolled) / texSize);
	    tessellator.a();

	    // Depth testing stays disabled after this returns; nothing in this class turns it back on.
	    GL11.glDisable(GL11.GL_DEPTH_TEST);

	}
	
	/**
	 * Same tiling as drawBottom, over a full-width strip from 0 to 32 that is drawn after the
	 * door.
	 */
	private void drawTop(int r, int g, int b, bmh tessellator)
	{
		int left = 0;
		int top = 0;
		int right = l;
		int bottom = 32;

		byte border = 4;

		float amountScrolled = 0;

		GL11.glDisable(GL11.GL_LIGHTING);				//Fullbright
		GL11.glDisable(GL11.GL_FOG);

		k.L.a(new bqx("veltavel_textures/textures/blocks/guiblocks/grass_side.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		float texSize = 32.0F;																	//Texture size

		tessellator.b();										//Starts drawing with Tessellator
	    tessellator.a(r, g, b, 255);
	    tessellator.a(left,  bottom, 0.0, left / texSize, (bottom + (int)amountScrolled) / texSize);
	    tessellator.a(right, bottom, 0.0, right / texSize, (bottom + (int)amountScrolled) / texSize);
	    tessellator.a(right, top, 0.0, right / texSize, (top + (int)amountScrolled) / texSize);
	    tessellator.a(left,  top, 0.0, left / texSize, (top + (int)amountScrolled) / texSize);
	    tessellator.a();

	    GL11.glDisable(GL11.GL_DEPTH_TEST);
	}
	
    /**
     * Chooses the door frame and door sounds from the pointer position, then draws the door and
     * two hinges around it.
     */
    private void drawDoor()
    {
		float imageX = 0.0F;
		float imageY = 0.0F;
		
    	// Scales the raw event coordinates by l / k.d and m / k.e, and flips Y with m minus the
    	// value minus 1, so they can be compared against button rectangles.
    	int mouseX = Mouse.getEventX() * l / k.d;
		int mouseY = m - Mouse.getEventY() * m / k.e - 1;
    	
    	// Relies on the add order in b(): index 2 is the door area and index 1 is the login
    	// button.
    	EduGuiButton button = listBasicButtons.get(2);
    	EduGuiButton button2 = listBasicButtons.get(1);
        if ((mouseX >= button.h && mouseY >= button.i && mouseX < button.h + button.f && mouseY < button.i + button.g) ||
        	(mouseX >= button2.h && mouseY >= button2.i && mouseX < button2.h + button2.f && mouseY < button2.i + button2.g)
        	)		//On door and connect to server button
        {
        	imageX = 38;
        	imageY = 0;
            // Trace: off the door, open is armed; moving on plays the open sound, disarms it and
            // arms close; moving off plays close. If the first frame is already on the door, no
            // open sound plays.
            playCloseDoorSound = true;
        	if (playOpenDoorSound)
        	{
        		bao.B().X().a(bso.a(new bqx("random.door_open"), 1.0F));
        		playOpenDoorSound = false;
        	}
        }
        else
        {
        	imageX = 0;
        	imageY = 0;
        	playOpenDoorSound = true;
        	if (playCloseDoorSound)
        	{
            	bao.B().X().a(bso.a(new bqx("random.door_close"), 1.0F));
                playCloseDoorSound = false;
            }
        }
    	
    	GL11.glPushMatrix();
        GL11.glColor4f(255, 255, 255, 0);
        k.L.a(new bqx("veltavel_textures/gui/menu_graphics.png"));		//TextureBackground
        // The hover frame is taken 38 units to the right of the closed frame on the same sheet.
        bbw.a(l/2 + 47, m / 2 + 10, imageX, imageY, 39, 78, 620.0F, 620.0F);		//Door

        bbw.a(l/2 + 29, m / 2 + 16, 64.0F, 0.0F, 4, 20, 512.0F, 512.0F);		//Hinges
        bbw.a(l/2 + 100, m / 2 + 16, 64.0F, 0.0F, 4, 20, 512.0F, 512.0F);
        GL11.glPopMatrix();
    }
    
	/**
	 * Draws two horizontal bands at m/2 + 88 with smooth shading, so the value that changes
	 * between vertex pairs fades across each band's height.
	 */
	private void drawLines(bmh tessellator)
	{
		int left = 0;
		int top = m/2 - 88;
		int right = l;
		int bottom = m/2 + 88;

		byte border = 6;

		float amountScrolled = 0;
		
		GL11.glEnable(GL11.GL_BLEND);
		buu.c(770, 771, 0, 1);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		// Smooth shading is needed for the per-vertex values below to blend across each band
		// instead of showing as flat quads.
		GL11.glShadeModel(GL11.GL_SMOOTH);

		//solid:
		bottom = m/2 + 88;
		// A 6-unit band ending at m/2 + 88; 255 is passed for the bottom pair and 0 for the upper
		// pair.
		border = 6;
		tessellator.b();
		tessellator.a(0, 255);
		tessellator.a(left, bottom, 0.0, 0.0, 1.0);
		tessellator.a(right, bottom, 0.0, 1.0, 1.0);
		tessellator.a(0, 0);
		tessellator.a(right, bottom - border, 0.0, 1.0, 0.0);
		tessellator.a(left, bottom - border, 0.0, 0.0, 0.0);
		tessellator.a();

		//faded short:
		top = m/2 + 88;
		// A 1-unit band starting at m/2 + 88, with 255 on its top edge and 0 one unit below.
		border = 1;
		tessellator.b();
		tessellator.a(0, 0);
		tessellator.a(left, top + border, 0.0, 0.0, 1.0);
		tessellator.a(right, top + border, 0.0, 1.0, 1.0);
		tessellator.a(0, 255);
		tessellator.a(right, top, 0.0, 1.0, 0.0);
		tessellator.a(left, top, 0.0, 0.0, 0.0);
		tessellator.a();
	}
	
	/**
	 * Opens a socket to the stored address; on either exception it shows a connect.failed screen
	 * with an "Unknown host" reason and returns.
	 */
	private void checkServerConnection()
	{
		try
    	{
			Socket socket = new Socket(serverIP, serverPort);
			// Applied after the constructor has already connected, so it only affects later reads
			// on this socket.
			socket.setSoTimeout(4000);
    	}
    	catch (UnknownHostException unknownhostexception)
    	{
    	    // Both handlers pass this screen into bdf along with the same reason text.
    	    EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] { "Unknown host \'" + serverIP + "\'" })));
            return;
    	}
    	catch (IOException ioexception)
    	{
    	    EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("disconnect.genericReason", new Object[] { "Unknown host \'" + serverIP + "\'" })));
            return;
    	}
	}
	
	/**
	 * Order matters: the token must be fetched and checked before anything is recorded, so a
	 * failed login leaves the previous last-server data unchanged.
	 */
	public void connectToServer(boolean connectAsTeacher)
	{
		EduClientSettings edus = EduClientSettings.getS();

		// When k.S.d() is empty, k.S.b is set to the string form of the UUID derived from the
		// player alias.
		if (k.S.d().isEmpty())
		{
			k.S.b = EduAccessHelperClient.getUserUUIDForString(edus.clientPlayerSettings.getPlayerAlias()).toString();
		}
		
		String username = EduClientSettings.getS().hostingUserData.getHostingUsername();
		String hashedPassword = EduClientSettings.getS().hostingUserData.getHostingPassword();
		
		// A new token is requested on every call from the stored username, hashed password and
		// launcher settings file, and replaces the previous one.
		EduClientSettings.getS().hostingUserData.setHostingToken(HostingApiLogin.getHostingAccessToken(username, hashedPassword, new File(EduClientSettings.getS().pathLauncherSettingsFile)));		//Temp token
		// An empty token shows a connect.failed screen and stops before any server data is written
		// or a connection is started.
		if (EduClientSettings.getS().hostingUserData.getHostingToken().isEmpty())
		{
			EduClientHooks.getS().getMC().a(new bdf(this, "connect.failed", new fr("Could not get access token", new Object[] { "" })));
			return;
		}
		
        // Records the target and the hosting server's teacher password in EduClientTemp before the
        // connect call.
        EduClientTemp.getS().lastServerIP = serverIP;
        EduClientTemp.getS().lastServerPort = serverPort;
        EduClientTemp.getS().lastServerTeacherPassword = EduClientSettings.getS().getSelectedHostingServer().getTeacher_password();
        // Bundles the protocol version, current skin, alias, k.S.a, the teacher flag, the teacher
        // password and the custom-skin flag, plus an empty string and false.
        EduClientTemp.getS().lastServerData = new EduLoginData(Version.getProtocolVersion(), EduClientFunctions.getPlayerSkin(), edus.clientPlayerSettings.getPlayerAlias(), k.S.a, connectAsTeacher, EduClientTemp.getS().lastServerTeacherPassword, EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin(), "", false);
        
        // Starts the connection only after all of the above is stored; this method returns without
        // waiting for the connection result.
        FMLClientHandler.instance().connectToServerAtStartup(serverIP, serverPort);
	}
}
