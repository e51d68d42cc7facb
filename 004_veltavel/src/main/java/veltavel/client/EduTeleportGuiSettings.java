/*
 * Settings screen for one teleport block, found through the location string passed in. b() lays
 * out a Back button, four direction buttons, a one-character distance field with its Set button,
 * and a student-can-use toggle. Clicks become "/eduteleportblock" command strings, built from the
 * coordinates that EduClientFunctions.getCoordsForLocationString returns, and are passed to k.h.a.
 * Every frame the render method picks each toggle's enabled or disabled texture from direction and
 * studentCanUse, which only the constructors assign, so the highlight shows the values this
 * instance was built with. a(bao,int,int) has to run before b(), which reads l and m and relies on
 * it to clear buttons.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduTeleportGuiSettings extends bdw
{
    protected List<EduGuiButton> buttons = new ArrayList<EduGuiButton>();
	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    de translator = de.a();
    
    private String location;
    private int direction;
    private int distance;
    /**
     * Defaults to true, which the one-argument constructor keeps; that constructor also leaves
     * direction and distance at 0.
     */
    private boolean studentCanUse = true;

    private int updateCounter;

    /**
     * Computed at construction from whatever l and m hold then; a(bao,int,int) doesn't recompute
     * them.
     */
    int buttonX = this.l / 2 - 40;
    int buttonY = this.m / 2;
    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    public EduTeleportGuiSettings(String location, int direction, int distance, boolean studentCanUse)
    {
        this.location = location;
        this.direction = direction;
        this.distance = distance;
        this.studentCanUse = studentCanUse;
        this.updateCounter = 0;     
    }
    
    public EduTeleportGuiSettings(String location)
    {
        this.location = location;  
    }


    /**
     * Adds buttons without clearing the list, so it depends on a(bao,int,int) clearing it first;
     * otherwise the indices 1 to 6 used below would still point at the first set.
     */
    public void b()
    {
    	EduClientSettings.getS().eduGuiVisible = true;
        Keyboard.enableRepeatEvents(true);
        this.textFieldList.clear();
        
        //Distance
        int textFieldSize = 145;
        int nextTextFieldX = this.l / 2 + 20;
        int nextTextFieldY = this.m / 2 - 37;
        int bSize = 40;
        
        // x is l/2+20-117 = l/2-97 and y is m/2-37+7 = m/2-30; with l=320 and m=240 the 20x18
        // field sits at (63,90).
        this.textFieldList.add(0, new EduGuiTextField(this, this.fontRendererReference, nextTextFieldX - 117, nextTextFieldY - (-7), 20, 18, ""));
        this.textFieldList.get(0).setFocused(true);
        // One character only, so the field holds a single digit: distance 3 shows "3".
        this.textFieldList.get(0).setMaxStringLength(1);            
        this.textFieldList.get(0).setText(distance + "");
        this.textFieldList.get(0).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverDistance"), 16777215);
        
        
        this.buttons.add(new EduGuiButton(0, this.l / 2 - 45, this.m / 2 - (-40), 80, 20, translator.a("MinecraftEdu.EduTeleportGuiSettings.Back"), "veltavel_textures/gui/eduGuiButtons.png"));
        
        //Teleport direction setting
        this.buttons.add(new EduGuiButton(1, this.l / 2 - 98, this.m / 2 - 67, bSize, 20, translator.a("")));
        this.buttons.add(new EduGuiButton(2, this.l / 2 - 48, this.m / 2 - 67, bSize, 20, translator.a("")));
        this.buttons.add(new EduGuiButton(3, this.l / 2 - (-2), this.m / 2 - 67, bSize, 20, translator.a("")));
        this.buttons.add(new EduGuiButton(4, this.l / 2 - (-52), this.m / 2 - 67, bSize, 20, translator.a("")));
        
        this.buttons.get(1).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverNorth"), 16777215);
        this.buttons.get(2).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverSouth"), 16777215);
        this.buttons.get(3).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverWest"), 16777215);
        this.buttons.get(4).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverEast"), 16777215);

        //More settings
        this.buttons.add(new EduGuiButton(5, this.l / 2 - 70, this.m / 2 - 31, 80, 20, translator.a("MinecraftEdu.EduTeleportGuiSettings.SetDistance"), "veltavel_textures/gui/eduGuiButtons.png"));

        this.buttons.add(new EduGuiButton(6, this.l / 2 - 98, this.m / 2 - 3, 190, 20, translator.a("MinecraftEdu.EduTeleportGuiSettings.StudentCanUse")));
        this.buttons.get(6).setHoveringText(l / 2, 5, translator.a("MinecraftEdu.EduTeleportGuiSettings.HoverStudentCanUse"), 16777215);
        this.buttons.get(6).alignToLeft = true;
        this.buttons.get(6).leftPadding = 25;

        
        //Direction and student-can-use buttons start as disabled
        this.buttons.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        this.buttons.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        this.buttons.get(3).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        this.buttons.get(4).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        this.buttons.get(6).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
    }
   
    
    
    /**
     * Looks up coordinates once per click; when they come back null, the click sends nothing. Each
     * command is its prefix followed by the three coordinates, separated by spaces.
     */
    protected void a(bcb guibutton)
    {    	
    	int[] coords = EduClientFunctions.getCoordsForLocationString(this.location);
    	
    	//Back
        if (guibutton.k == 0)
        {
        	if(coords == null)
        		return;
        	
        	String cmdStart = "/eduteleportblock openteleportgui";
        	k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " " + coords[2]);
        }
        
        //Set direction
        else if(guibutton.k >= 1 && guibutton.k <= 4)
        {
        	if(coords == null)
        		return;
        	
        	String cmdStart = "/eduteleportblock changeteleportsettings teleportdirection";
        	// Sends the index plus one, so buttons 1 to 4 map to 2 to 5: button 3 (hover West)
        	// sends 4, and the render method enables button 3 when direction is 4.
        	k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " " + coords[2] + " " + (guibutton.k + 1));
        }
        
        //Set distance
        if(guibutton.k == 5)
        {
        	// Anything that isn't an integer, such as an empty field or "-", falls back to 3; the
        	// result is then clamped to 0 to 5, so "9" becomes 5. The clamp runs before the null
        	// check, which only decides whether a command is sent.
        	int distance = 0;
        	
        	try
        	{
        		distance = Integer.parseInt(this.textFieldList.get(0).getText());
        	}
        	catch(Exception e)
        	{
        		distance = 3;
        	}
        	
        	if(distance > 5) distance = 5;
        	if(distance < 0) distance = 0;
        	
        	if(coords == null)
        		return;
        	
        	String cmdStart = "/eduteleportblock changeteleportsettings senddistance";
        	k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " " + coords[2] + " " + distance);
        }
        
        //Student can use
        if(guibutton.k == 6)
        {        	
        	if(coords == null)
        		return;
        	
        	String cmdStart = "/eduteleportblock changeteleportsettings studentscanuse";
        	// Carries no value beyond the coordinates.
        	k.h.a(cmdStart + " " + coords[0] + " " + coords[1] + " " + coords[2]);
        }
        
    }
    

    /**
     * Only left clicks reach the buttons; there's no superclass call and the text field is never
     * passed the click, so its focus stays as b() set it.
     */
    protected void a(int mouseX, int mouseY, int mouseButton)
    {
    	if(mouseButton == 0)
    	{
	        for (int index = 0; index < this.buttons.size(); ++index)
	        {
	            EduGuiButton guibutton = (EduGuiButton)this.buttons.get(index);
	
	            if (guibutton.c(this.k, mouseX, mouseY))
	            {
	                this.a_2 = guibutton;
	                EduAccessHelperClient.playClickSound();
	                this.a(guibutton);
	            }
	        }
    	}

    }
    

    public void a(bao minecraft, int width, int height)
    {
        this.k = minecraft;
        this.fontRendererReference = minecraft.l;
        this.l = width;
        this.m = height;
        this.buttons.clear();
        
        this.b();
    }


    /**
     * Escape (LWJGL code 1) passes null to k.a and calls k.l(), then still falls through: the key
     * goes to any focused field, and the 'b' shortcut below runs only when no field has focus.
     */
    protected void a(char typedChar, int keyCode)
    {
        if (keyCode == 1)
        {
            this.k.a(null);
            this.k.l();
            EduClientSettings.getS().eduGuiVisible = false;

        }
        
        boolean textfieldselected = false;
        
        for (int fieldIndex = 0; fieldIndex < this.textFieldList.size(); ++fieldIndex)
        {
        	if (this.textFieldList.get(fieldIndex).isFocused)
            {
        		this.textFieldList.get(fieldIndex).textboxKeyTyped(typedChar, keyCode);
        		textfieldselected = true;
            }
        }
        
        if(!textfieldselected)
        {
        	if(keyCode == 1 || typedChar == 'b')
        	{
        		EduClientSettings.getS().eduGuiVisible = false;
                this.k.a(null);
                this.k.l();
        	}
        }   
        
    }

    public void e()
    {
        super.e();
        ++this.updateCounter;
        
        for (int index = 0; index < this.textFieldList.size(); index++)
        {
            this.textFieldList.get(index).updateCursorCounter();
        }
        
    }

    public void a(int mouseX, int mouseY, float par3)
    {
        //Draw on screen, this will be rendered on top of the game
        
        drawGuiBackground(2);

        this.b(this.fontRendererReference, translator.a("MinecraftEdu.EduDialogMessageGuiSettings.TeleportDirection"), this.l / 2 - 98, this.m / 2 - 80, 2171169);
        this.b(this.fontRendererReference, translator.a("MinecraftEdu.EduDialogMessageGuiSettings.Distance"), this.l / 2 - 98, this.m / 2 - 43, 2171169);
        	
        
        // Buttons are drawn before setButtonState runs, so a texture change shows from the next
        // frame.
        for (int index = 0; index < this.buttons.size(); ++index)
        {
        	this.buttons.get(index).a(this.k, mouseX, mouseY);
        }
        
        for (int index = 0; index < this.textFieldList.size(); ++index)
        {
        	this.textFieldList.get(index).drawTextBox(mouseX, mouseY);
        }
        
        //Set teleport direction button status
        if(direction == 2)
        	setButtonState(this.buttons.get(1), true);
        else
        	setButtonState(this.buttons.get(1), false);
        
        // Each direction button n is enabled only when direction equals n+1, matching what a(bcb)
        // sends; direction 0 from the short constructor enables none.
        if(direction == 3)
        	setButtonState(this.buttons.get(2), true);
        else
        	setButtonState(this.buttons.get(2), false);
        
        if(direction == 4)
        	setButtonState(this.buttons.get(3), true);
        else
        	setButtonState(this.buttons.get(3), false);
        
        if(direction == 5)
        	setButtonState(this.buttons.get(4), true);
        else
        	setButtonState(this.buttons.get(4), false);

        
        //Student can use
        if(studentCanUse)
        	setButtonState(this.buttons.get(6), true);
        else
        	setButtonState(this.buttons.get(6), false);
        
        
        //Render button icons
        this.k.L.a(new bqx("veltavel_textures/gui/EduGUISettingsIcons.png"));
        
        //East button icon
        b(this.l / 2 - (-73), this.m / 2 - (-40) - 102, 0, 0, 13, 13);

        //South button icon
        b(l / 2 - 30, m / 2 - (-40) - 103, 12, 0, 13, 13);
        
        //West button icon
        b(this.l / 2 - (-22), this.m / 2 - (-40) - 102, 24, 0, 13, 13);
        
        //North button icon
        b(this.l / 2 - 80, this.m / 2 - (-40) - 103, 37, 0, 13, 13);
        
        EduToolTip.renderToolTipAndClear(this);
    }
    
    /**
     * Swaps buttonTextureFile between the enabled and disabled paths, returning early when it
     * already matches so repeated per-frame calls change nothing. Calls equals on the current
     * path, so the button must already have one.
     */
    protected void setButtonState(EduGuiButton button, boolean state)
    {
    	if(state)
    	{
    		if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonEnabled.png")) return;
    		button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
    	}
    	else
    	{
    		if(button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonDisabled.png")) return;
    		button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
    	}
    }

    public boolean d()
    {
        return false;
    }
    
    /**
     * Same top bar as the rename screen: full width l, 18 high, bound to EduGuiTopBar.png, with
     * texture values x/f and m/f+32.
     */
    public void drawTopBar(float f)
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        bmh tessellator = bmh.a;
        this.k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        float textureOffset = 32.0F;
        tessellator.b();
        tessellator.c(4210752);
        tessellator.a(0, 18, 0, 0, m / f + textureOffset);
        tessellator.a(l, 18, 0, l / f, m / f + textureOffset);
        tessellator.a(l, 0, 0, l / f, 0.0F + textureOffset);
        tessellator.a(0, 0, 0, 0, 0.0F + textureOffset);
        tessellator.a();
        
    }
    
    
    /**
     * Single-column version of the rename background: with l=320 and m=240, xPos is 32 and yPos
     * 48, so the 256x130 top band runs from y 23 to 153, where the 40-high bottom band starts.
     */
    protected void drawGuiBackground(float f)
    {
    	int buttonX = this.l / 2 - 65;
        int buttonY = this.m / 2 - 50;
        
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));

        //Draw background
        int xSize = 256;
        int ySize = 144;
        int xPos = (l - xSize) / 2;
        int yPos = (m - ySize) / 2;
        
        xSize = 256;
        ySize = 130;
        //Top
        xPos = (l - xSize) / 2;
        b(xPos - 0, yPos - 25, 0, 68, xSize, ySize);
        
        //Bottom
        ySize = 40;
        b(xPos - 0, yPos + 105, 0, 180, xSize, ySize);
             
        
    }

}
