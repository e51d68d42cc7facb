/*
 * Screen for renaming one teleport location. b() builds Close and Save buttons and one text field
 * holding the name with its last period-separated suffix removed, and a(char,int) copies the field
 * into teleportName after each key. Every frame the render method checks that name against the
 * other entries of the "||"-separated teleportLocations list, sets the Save button's l field and
 * draws a warning. Save sends an EduRandomClientMessage with the edited name plus the kept suffix,
 * and Close sends the unchanged originalName. Both then pass a new EduTeleportGui built from the
 * same list and coordinates to k.a.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduRandomClientMessage;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduTeleportGuiRename extends bdw
{
    /**
     * Whole location list as received, sent back unchanged by both buttons; entries are separated
     * by "||" and each is split on "=" into a part compared with coordinates and a name such as
     * "Home.2".
     */
    private String teleportLocations;
    private String[] teleportLocationsArray;
    /**
     * Scratch arrays rewritten for each list entry while rendering: the entry split on "=", then
     * its name part split on periods.
     */
    private String[] teleportNamesArray;
    private String[] teleportNamesArray2;
    private String teleportName;
    private String coordinates;
    private String allowedTeleportLocations;
	/**
	 * Name exactly as passed in, suffix included; Close reports this one, so anything typed is
	 * dropped.
	 */
	private String originalName;
	/**
	 * Set once in b(): the name before its last period, then the part after it.
	 */
	private String[] nameAndDimension;
    private int updateCounter;
    private boolean canStudentUse;
    private boolean isFirstTime;
    protected List<EduGuiButton> buttons = new ArrayList<EduGuiButton>();
	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
    de translator = de.a();
    /**
     * Cursor position to restore on the first b() call; zero means none, and b() resets both to
     * zero after using them.
     */
    private int startMouseX = 0;
    private int startMouseY = 0;
    private bbu fontRendererReference = EduAccessHelperClient.getFontRenderer();

    /**
     * Used when a cursor position should be restored; isFirstTime stays false here, so b() doesn't
     * touch the Close button's l field.
     */
    public EduTeleportGuiRename(String teleportlocations, String teleportName, String coordinates, String allowedTeleportLocations, int mouseX, int mouseY, boolean canStudentUse)
    {
        teleportLocations = teleportlocations;
        this.teleportName = teleportName;
        this.coordinates = coordinates;
        this.allowedTeleportLocations = allowedTeleportLocations;
        this.canStudentUse = canStudentUse;
        this.originalName = teleportName;
        // Split once here; the render method walks this array every frame. The "||" needs escaping
        // because split takes a regular expression.
        teleportLocationsArray = teleportLocations.split("\\|\\|");
        this.startMouseX = mouseX;
        this.startMouseY = mouseY;
    }
    
    /**
     * Variant without a cursor position; isFirstTime true makes b() set l to false on the Close
     * button.
     */
    public EduTeleportGuiRename(String teleportlocations, String teleportName, String coordinates, String allowedTeleportLocations, boolean canStudentUse, boolean isFirstTime)
    {
        teleportLocations = teleportlocations;
        this.teleportName = teleportName;
        this.coordinates = coordinates;
        this.allowedTeleportLocations = allowedTeleportLocations;
        this.canStudentUse = canStudentUse;
        this.isFirstTime = isFirstTime;
        teleportLocationsArray = teleportLocations.split("\\|\\|");
        this.originalName = teleportName;
    }




    /**
     * Rebuilds the controls from l and m, which a(bao,int,int) stores before calling this. With
     * l=320 and m=240, buttonX and buttonY are 120, Save sits at (90,160), Close at (160,160) and
     * the 260-wide field at (25,90).
     */
    public void b()
    {
    	EduClientSettings.getS().eduGuiVisible = true;
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        this.textFieldList.clear();

        int buttonX = this.l / 2 - 40;
        int buttonY = this.m / 2;

        
        this.buttons.add(new EduGuiButton(0, buttonX + 40, buttonY + 40, 60, 20, translator.a("MinecraftEdu.EduTeleportGui.Close"), "veltavel_textures/gui/eduGuiButtons.png"));
        this.buttons.add(new EduGuiButton(1, buttonX - 30, buttonY + 40, 60, 20, translator.a("MinecraftEdu.EduTeleportGui.Save"), "veltavel_textures/gui/eduGuiButtons.png"));
        
        this.textFieldList.add(0, new EduGuiTextField(this, this.fontRendererReference, buttonX - 95, buttonY - 30, 260, 15, ""));
        // Limited to 30 characters and focused from the start, so typing reaches it without a
        // click.
        this.textFieldList.get(0).setMaxStringLength(30);
        this.textFieldList.get(0).isFocused = true;
        
        // Example: "Home.2" gives nameAndDimension {"Home", "2"}. The field shows "Home", and Save later reads
        // nameAndDimension[1].
        if (nameAndDimension == null)
        {
            // The null check above keeps this to the first b() call; a later call from
            // a(bao,int,int) would otherwise split the already shortened name again. With several
            // periods only the last one divides: "My.Home.2" gives {"My.Home", "2"}.
            int lastDot = teleportName.lastIndexOf('.');
            nameAndDimension = lastDot < 0 ? teleportName.split("\\.") : new String[] {teleportName.substring(0, lastDot), teleportName.substring(lastDot + 1)};
            this.teleportName = nameAndDimension[0];
        }
        this.textFieldList.get(0).setText(this.teleportName);
        
        // Feeds a(char,int) the pair '*' (42) and 100, for which that method returns before
        // reaching the field.
        a('*', 100);
        
        // Moves the cursor at most once; if either stored coordinate is zero nothing moves.
        if(startMouseX != 0 && startMouseY != 0)
        {
        	Mouse.setCursorPosition(startMouseX, startMouseY);
        	startMouseX = 0;
        	startMouseY = 0;
        }
        
        if(isFirstTime)
        	buttons.get(0).l = false;
        
    }
   
    
    
    /**
     * Runs for a button hit in a(int,int,int). Both branches send the full list and this
     * location's coordinates, set eduGuiVisible to false, pass null to k.a, call k.l(), and then
     * pass k.a a new EduTeleportGui at the current mouse position.
     */
    protected void a(bcb guibutton)
    {
    	//Close button
        if (guibutton.k == 0)
        {
        	//Send close message to server
        	EduRandomClientMessage message = new EduRandomClientMessage();
        	message.allTeleportLocations = teleportLocations;
        	message.currentLocationCoordinates = coordinates;
        	message.currentLocationName = originalName;
        	message.isEduTeleportLocations = true;
        	EduNetworkUtils.sendToServer(message);
        	
        	EduClientSettings.getS().eduGuiVisible = false;
            this.k.a(null);
            this.k.l();
            this.k.a(new EduTeleportGui(teleportLocations, originalName, coordinates, allowedTeleportLocations, Mouse.getX(),  Mouse.getY(), this.canStudentUse));
        }
        else if(guibutton.k == 1)
        {        	
        	//Send save&close message to server
            EduRandomClientMessage message = new EduRandomClientMessage();
            message.allTeleportLocations = teleportLocations;
            message.currentLocationCoordinates = coordinates;
            // nameAndDimension[1] is the segment after the last period of the name as it was split in b().
            message.currentLocationName = teleportName + "." + nameAndDimension[1];
            message.isEduTeleportLocations = true;
            EduNetworkUtils.sendToServer(message);
            
            EduClientSettings.getS().eduGuiVisible = false;
            this.k.a(null);
            this.k.l();
            // The new EduTeleportGui gets the rebuilt name too: typed "Base" with suffix "2" gives
            // "Base.2".
            this.k.a(new EduTeleportGui(teleportLocations, teleportName + "." + nameAndDimension[1], coordinates, allowedTeleportLocations, Mouse.getX(),  Mouse.getY(), this.canStudentUse));      
        }        
    }
    

    /**
     * Calls the superclass first. For mouseButton 0, every button whose c returns true gets a
     * click sound and a(guibutton); any click, whichever mouse button, then goes to each text
     * field.
     */
    protected void a(int mouseX, int mouseY, int mouseButton)
    {
    	super.a(mouseX, mouseY, mouseButton);
    	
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
    	
    	for (int fieldIndex = 0; fieldIndex < this.textFieldList.size(); ++fieldIndex)
        {
    		this.textFieldList.get(fieldIndex).mouseClicked(mouseX, mouseY, mouseButton);
        } 
    }

    /**
     * Stores k, the font renderer from minecraft.l, and l and m from width and height, then
     * rebuilds through b(); buttons are cleared here and again inside b().
     */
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
     * Escape (LWJGL code 1) opens EduTeleportGui with the edited, suffix-less teleportName and
     * doesn't return, so the key still goes on to the checks below and the focused field.
     */
    protected void a(char typedChar, int keyCode)
    {
        if (keyCode == 1)
        {
            EduClientSettings.getS().eduGuiVisible = false;
            this.k.a(new EduTeleportGui(teleportLocations, teleportName, coordinates, allowedTeleportLocations, Mouse.getX(),  Mouse.getY(), this.canStudentUse));
        }
        

        if (typedChar == 42 && keyCode == 100) //Ignores the placeholder key event sent from b()
        {
            return;
        }
        
        if (keyCode == 52) //Ignores the period key, which separates the name from its suffix
        {
            return;
        }

        for (int fieldIndex = 0; fieldIndex < this.textFieldList.size(); ++fieldIndex)
        {
            if (this.textFieldList.get(fieldIndex).isFocused)
            {
        		this.textFieldList.get(fieldIndex).textboxKeyTyped(typedChar, keyCode);
        		// Keeps teleportName in step with the field after each key, for the render checks
        		// and for Save.
        		teleportName = this.textFieldList.get(fieldIndex).getText();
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

    /**
     * Decides the Save button's l field from scratch every frame: true for a non-empty name, then
     * false again if any other entry already uses that name.
     */
    public void a(int mouseX, int mouseY, float par3)
    {
        //Draw on screen, this will be rendered on top of the game
        
        drawGuiBackground(2);

        for (int index = 0; index < this.buttons.size(); ++index)
        {
        	this.buttons.get(index).a(this.k, mouseX, mouseY);
        }
        
        for (int index = 0; index < this.textFieldList.size(); ++index)
        {
        	this.textFieldList.get(index).drawTextBox(mouseX, mouseY);
        }
        
        
        //Name must not be empty
        if(!teleportName.equals("") && teleportName != null)
        {
        	buttons.get(1).l = true;
        }
        else
        {
        	buttons.get(1).l = false;
        	// Drawn at (l/2-5, m/2+10) in red; the duplicate warning below uses the same spot.
        	this.a(this.fontRendererReference, translator.a("MinecraftEdu.EduTeleportGuiRename.NameCantBeEmpty"), (this.l / 2) - 5, (this.m / 2) + 10, 0x00ff0000);
        }
        
        
        if(teleportLocationsArray != null)
        {
    		for(int index = 0; index < teleportLocationsArray.length; ++index)
    		{
    			// An entry without "=" throws at index 1 and is skipped.
    			try
    			{
    				// Example: entry "c=Home.2" gives {"c", "Home.2"} and then "Home", the part
    				// before the first period, which the typed name is compared with, ignoring
    				// case.
    				teleportNamesArray = teleportLocationsArray[index].split("\\=");
            		teleportNamesArray2 = teleportNamesArray[1].split("\\.");
    			}
    			catch(ArrayIndexOutOfBoundsException e)
    			{
    				continue;
    			}
        		
        		//Don't warn about the location being renamed
        		if(!teleportNamesArray[0].equalsIgnoreCase(coordinates))
        		{
    	    		//If name is already in use
        			if(teleportName.equalsIgnoreCase(teleportNamesArray2[0]))
            		{
    	    	    	buttons.get(1).l = false;
    	    	    	
    	    	    	this.a(this.fontRendererReference, translator.a("MinecraftEdu.EduTeleportGuiRename.NameAlreadyInUse"), (this.l / 2) - 5, (this.m / 2) + 10, 0x00ff0000);
            			
            		}
        		}
        	}   
        }

        
        
        
        //Draw tooltip and clear queue
        EduToolTip.renderToolTipAndClear(this);
    }

    public boolean d()
    {
        return false;
    }
    
    /**
     * Disables GL lighting and fog, binds the top bar texture and passes bmh.a four corners
     * spanning the full width l and 18 pixels of height. The last two values per corner are x/f,
     * then m/f+32 on the lower edge and 32 on the upper; with l=320, m=240 and f=2 that is 0 to
     * 160 across and 152 to 32.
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
     * Centres on a 256x144 box: with l=320 and m=240, xPos is 32 and yPos 48. Each band is two b
     * calls 95 pixels apart, the second reading 5 pixels further into the texture and 5 narrower.
     * The 130-high top band runs from yPos-25 to yPos+105, where the 40-high bottom band begins.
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
        b(xPos - 50, yPos - 25, 0, 68, xSize, ySize);
        b(xPos + 45, yPos - 25, 5, 68, xSize - 5, ySize);
        
        //Bottom
        ySize = 40;
        b(xPos - 50, yPos + 105, 0, 180, xSize, ySize);
        b(xPos + 45, yPos + 105, 5, 180, xSize - 5, ySize);
        
        //Subtext
        this.b(this.fontRendererReference, translator.a("MinecraftEdu.EduTeleportGuiRename.EnterNewName"), buttonX, buttonY, 0);

        
    }

}
