/*
 * Builds the frame shared by the admin screens and routes input between its controls. initTabs
 * creates a close button, two group-paging buttons and, for admins only, eight tab buttons, or
 * nine when the server reports CCEdu installed. The render method draws the background, the tab
 * strip, the icons and the current tab title. Mouse clicks are tested in a fixed order: paging
 * buttons, then tabs, then the close button, then the subclass buttons in n. A tab click replaces
 * the whole screen with a fresh tab screen. Subclasses fill n and currentTabName in b(), which
 * a(bao,int,int) calls before initTabs.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bmh;
import unnamed.bqx;
import unnamed.de;

public class EduAdminGui  extends bdw
{
	/**
	 * Tab buttons in creation order; the ids 0 to 8 given at construction are the k values that
	 * updateTabVisibility uses for placement and actionPerformedTab uses to choose a screen.
	 */
	protected List<EduGuiTabButton> tabList = new ArrayList();
	/**
	 * Set by subclasses in b(); drawn as the title when no tab hover text is showing, and matched
	 * by prefix against tab labels in setTabSelected.
	 */
	protected String currentTabName = "";
	/**
	 * Buttons owned by the current subclass; cleared in a(bao,int,int) before b() refills them,
	 * and each hit is passed to a(bcb) without stopping the loop.
	 */
	protected List<EduGuiButton> n= new ArrayList();
	protected de tr = de.a();
	private EduGuiButton buttonCloseGUI; 
	/**
	 * Index 0 steps the admin menu group back and index 1 steps it forward, matching the k tests
	 * in actionPerformedTabGroupChanged.
	 */
	private List<EduGuiButton> nextPrevButtons = new ArrayList<EduGuiButton>();
	/**
	 * Tabs per group in the paging arithmetic: with 8 tabs, 8 / 3 = 2, and with 9 tabs it is 3.
	 */
	private static final int maxGroupTabs = 3;
	
    protected List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
	public bbu fontRenderer = EduAccessHelperClient.getFontRenderer();
	public final static int textColorGrey = 2171169;
	public final static int textColorWhite = 16777215;
	
	/**
	 * One pixel wider than the 37 pixel layout step, so neighbouring tabs overlap by a pixel.
	 */
	public final  int tabWidth = 38;
	public final  int tabYPos = 21;
	
	/**
	 * Zero, or 19 once the ninth tab exists; the tab buttons and their icons are both shifted left
	 * by this amount so they stay aligned with each other.
	 */
	public int cceduCorrection = 0;

	public static final String textureLocation = "veltavel_textures/gui/eduGuiButtons.png";

	/**
	 * Clears both button lists before rebuilding them, so repeated calls (one for each
	 * a(bao,int,int)) never duplicate tabs. The x positions computed here are overwritten by
	 * updateTabVisibility, so only the id, y and label carry through.
	 */
	public void initTabs()
	{         EduClientSettings.getS().eduGuiVisible = true;

	
		// Sits just right of icon 13, which render draws at centre +155, -74.
		buttonCloseGUI = new EduGuiButton( 0, l / 2 + 159, m / 2 - 72, 9, 9 , "");

		buttonCloseGUI.isSelected =false;
        if (EduClientSettings.getS().serverSettings.getIsCCEduInstalled())
        {
        	cceduCorrection = 19;
        }
        
        this.tabList.clear();
        this.nextPrevButtons.clear();
        
        this.nextPrevButtons.add(new EduGuiButton(0, l / 2 - 197, m / 2 - 75, 20, 20, tr.a("")));
        this.nextPrevButtons.add(new EduGuiButton(1, l / 2 + 173, m / 2 - 76, 20, 20, tr.a("")));
         
        int bSize = 120;
        int buttonHeight = 22;
        int nextButtonX = l / 2 - 100;
        final int buttonY = m / 2 - 93;



    	if(EduClientSettings.getS().isAdmin )
    	{

    		    	 this.tabList.add(new EduGuiTabButton(0, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.UserSettings")));
    		    	 nextButtonX += 113;
    		    	 this.tabList.add(new EduGuiTabButton(1, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.World")));
    		    	 nextButtonX += 113;
    		    	 this.tabList.add(new EduGuiTabButton(2, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.General")));
    		    	 nextButtonX += 62;
    		    	 this.tabList.add(new EduGuiTabButton(3, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.PlayerManagement")));
    		    	 nextButtonX += 62;
    		    	 this.tabList.add(new EduGuiTabButton(4, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.Give")));
    		    	 nextButtonX += 62;
    		    	 this.tabList.add(new EduGuiTabButton(5, nextButtonX, buttonY, bSize, buttonHeight, tr.a("MinecraftEdu.EduAdminGui.Assignments")));
    		    	 nextButtonX += 62;
    		    	 this.tabList.add(new EduGuiTabButton(6, nextButtonX, buttonY, bSize,buttonHeight,  tr.a("MinecraftEdu.EduAdminGui.Teleports")));
    		    	 nextButtonX += 62;
    		    	 this.tabList.add(new EduGuiTabButton(7, nextButtonX, buttonY, bSize, buttonHeight, tr.a("MinecraftEdu.EduAdminGui.BuildMenu")));
                     if (EduClientSettings.getS().serverSettings.getIsCCEduInstalled())
                     {
                   	  nextButtonX += 62;
                  	  this.tabList.add(new EduGuiTabButton(8, nextButtonX, buttonY, bSize, 20, tr.a("ComputerCraftEdu")));
                     }

    	}
    	
    	for (EduGuiTabButton b : tabList)
    	{
    		b.alignToLeft =true;
    		b.leftPadding = 26;
    	}
    	
    	// Layout and hover texts must exist before setTabSelected marks the active tab.
    	this.updateTabVisibility();

		this.setTabSelected();
	}
	
	private void updateTabHoverTexts()
	{
		   for (EduGuiTabButton button : this.tabList)
		   {
	    	  // Each tab's hover text is its own label j, shown at a fixed point above the panel
	    	  // centre.
	    	  button.setHoveringText(l/2, m/2 - 95, button.j, EduAdminGui.textColorGrey);
		   }
	
	}
	
	private void updateNextPrevButtonStates()
	{
		// Back is disabled at group 1 or below; forward is disabled once the group exceeds tabs /
		// 3, e.g. group 3 with 8 tabs (8 / 3 = 2).
		if (EduClientSettings.getS().currentAdminMenuGroup <= 1 )
		{
			this.nextPrevButtons.get(0).m = false;
		}
		else
		{
			this.nextPrevButtons.get(0).m = true;
		}
		
		if (EduClientSettings.getS().currentAdminMenuGroup > this.tabList.size()/maxGroupTabs )
		{
			this.nextPrevButtons.get(1).m = false;
		}
		else
		{
			this.nextPrevButtons.get(1).m = true;
		}		
	}
	
	private void updateTabVisibility()
	{
		   for (EduGuiTabButton tabButton : this.tabList)
		   {
			   tabButton.m = true;
			   tabButton.renderText = false;
			   // tabs are laid out side by side with a 37 pixel step
			   tabButton.h = l / 2 + (tabButton.k + 1) * 37 - 194 - cceduCorrection;
			   // Worked example: width 400 without CCEdu gives tab 0 at 200 + 37 - 194 = 43 and
			   // tab 1 at 80; with CCEdu, tab 0 is at 24.
			   tabButton.setWidth(tabWidth);



		   }
		   
		   // Hides both paging buttons after every layout pass.
		   this.nextPrevButtons.get(0).m = false;
		   this.nextPrevButtons.get(1).m = false;

		   this.updateTabHoverTexts();
	}
	
	/**
	 * Clamps the group at both ends: back from group 1 or 2 lands on 1, and forward past tabs / 3
	 * lands on tabs / 3 + 1. Otherwise it steps by one. With 8 tabs, forward from group 3 stays at
	 * 3.
	 */
	private void actionPerformedTabGroupChanged(bcb button)
	{
		if ((EduClientSettings.getS().currentAdminMenuGroup == 2 || EduClientSettings.getS().currentAdminMenuGroup == 1) && button.k == 0 )
		{
			EduClientSettings.getS().currentAdminMenuGroup = 1;
			   this.updateTabVisibility();	
			   return;
		}
		

		if (EduClientSettings.getS().currentAdminMenuGroup > this.tabList.size()/maxGroupTabs && button.k == 1 )
		{
			EduClientSettings.getS().currentAdminMenuGroup = this.tabList.size()/maxGroupTabs + 1;
			   this.updateTabVisibility();	
			   return;
		}
		


		{
		     if (button.k == 0)
		     {
		    	 EduClientSettings.getS().currentAdminMenuGroup = EduClientSettings.getS().currentAdminMenuGroup-1;
		     }
		     else if (button.k == 1)
		     {
		    	 EduClientSettings.getS().currentAdminMenuGroup = EduClientSettings.getS().currentAdminMenuGroup+1;
		     }


		   this.updateTabVisibility();
		}
		
	}

	@Override
	protected void a(int par1, int par2, int k) {
		
		if (k == 0) {
			for (int i = 0; i < this.nextPrevButtons.size(); ++i) {
				bcb guibutton = this.nextPrevButtons.get(i);
				
				if (guibutton.c(this.k, par1, par2)) {
					a_2 = guibutton;

					EduAccessHelperClient.playClickSound();
					this.actionPerformedTabGroupChanged(guibutton);
					return;
				}
			}

			if (EduClientSettings.getS().isAdmin) {

				for (int i = 0; i < this.tabList.size(); ++i) {
					bcb guibutton = this.tabList.get(i);
					if (guibutton.c(this.k, par1, par2)) {
						a_2 = guibutton;

						EduAccessHelperClient.playClickSound();
						this.actionPerformedTab(guibutton);
						return;
					}
				}
			}

			if (this.buttonCloseGUI.c(this.k, par1, par2)) {
				a_2 = this.buttonCloseGUI;

				EduAccessHelperClient.playClickSound();
				EduAccessHelperClient.closeEduGui(this.k);
				return;
			}

			// There is no early return here, so overlapping subclass buttons all fire on a single
			// click.
			for (int i = 0; i < this.n.size(); ++i) {
				EduGuiButton guibutton = this.n.get(i);
				
				if (guibutton.c(this.k, par1, par2)) {
					a_2 = guibutton;

					EduAccessHelperClient.playClickSound();
					this.a(guibutton);
				}
			}
		}


	}

	public void setTabSelected()
	{
	
		   for (int i = 0; i < this.tabList.size(); i++)
		   {
			   // Uses a prefix test, so a title such as "World settings" still selects a tab
			   // labelled "World".
			   if (this.currentTabName.startsWith(this.tabList.get(i).j))
			   {
				   this.tabList.get(i).selected = true;
			   }
			   else
			   {
				   this.tabList.get(i).selected = false;

			   }
		   }
		
	}
	
	/**
	 * Stores the given width and height in l and m before anything is laid out. b() must run
	 * before initTabs, because the subclass sets currentTabName in b() and setTabSelected reads
	 * it.
	 */
	public void a(bao minecraft, int width, int height)
    {
        this.k = minecraft;
        this.fontRenderer = minecraft.l;
        this.tr = de.a();
        this.l = width;
        this.m = height;
        this.n.clear();
        b();
        initTabs();   
    }

	@Override
    protected void a(char c, int i)
    {
		// Bind keys are handled first, even when this same key then closes the screen.
		EduClientFunctions.handleEduBindKeyPresses(this.k, i, false);

		 // Key code 1 is Escape in LWJGL; it closes the screen, and so does the binding that
		 // reopens the last admin menu.
		 if (i == 1 || i == EduKeyBindings.getS().keyBindEduGuiLastAdminMenu.i())
		 {
    	        EduClientSettings.getS().eduGuiVisible = false;

			 this.k.a((bdw)null);
	         this.k.l();
		 }
    }



	
    /**
     * Each click builds a new screen instance; an id outside 0 to 8 does nothing.
     */
    protected void actionPerformedTab(bcb guibutton)
    {
    	 if (guibutton.k == 0)
    	 {
 	  	    this.k.a(new EduAdminGuiUserSettings());
    	 }
    	 else if (guibutton.k == 1)
    	 {
 	  	    this.k.a(new EduAdminGuiWorld());
    	 }
    	 else if (guibutton.k == 2)
    	 {
  	  	    this.k.a(new EduAdminGuiGeneral());
    	 }
    	 else if (guibutton.k == 3)
    	 {
    		this.k.a(new EduAdminGuiUsers(true));
    	 }

    	 else if (guibutton.k == 4)
    	 {
    		 this.k.a(new EduAdminGuiGive());
    	 }

    	 else if (guibutton.k == 5)
    	 {
    		this.k.a(new EduGuiAssignments(true));
    	 }

    	 else if (guibutton.k == 6)
    	 {
    		this.k.a(new EduAdminGuiTeleportStations( true));
    	 }

    	 else if (guibutton.k == 7)
    	 {
    		this.k.a(new EduAdminGuiBuildTools());
    	 }

    	 else if (guibutton.k == 8)
    	 {
    		this.k.a(new EduAdminGuiCCEdu());
    	 }

    	
    }
    
    /**
     * Called from the main game loop to update the screen.
     */
    public void e()
    {
        super.e();

    }
        
    /**
     * Set during render when a tab reports hover (a(flag) == 2); drawGuiBackground reads it and
     * resets it to -1, so it lasts for one frame only.
     */
    private int hoverTabIndex;

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int par1, int par2, float par3)
    {
    	for (int i = 0; i < this.tabList.size(); i++)
    	{
          bcb guibutton = (bcb)this.tabList.get(i);
          // A manual pointer-in-box test for each tab, computed before the background so the hover
          // highlight matches this frame's pointer position.
          boolean flag = (par1 >= guibutton.h) && (par2 >= guibutton.i) && (par1 < guibutton.h + guibutton.f) && (par2 < guibutton.i + guibutton.g);
          if(guibutton.a(flag) == 2){
				hoverTabIndex = i;
          }
    	}
    	
        this.drawGuiBackground(2);
      
	     for (int i = 0; i < this.n.size(); ++i)
	     {
	            bcb guibutton = this.n.get(i);
	            
	            
	            guibutton.a(this.k, par1, par2);
	     }
	     
		   // When any tab hover text is visible, the title below is skipped so the two texts don't
		   // overlap.
		   boolean hoverTextDisplayed = false;
	 
		   for (int i = 0; i < this.tabList.size(); i++)
		   {
			   if (this.tabList.get(i).getIsHoveringTextDisplayed())
			   {
				   hoverTextDisplayed = true;
				   break;
			   }
		   }
		   
		   
	     for (EduGuiTextField textField : this.textFieldList)
	     {
	    	textField.drawTextBox(par1, par2);
	     }	
	     
	     for (int i = 0; i < this.tabList.size(); i++)
		   {
		   }	     
		  
			EduIconFactory.init(k, this);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F );
	        EduIconFactory.renderIcon(13, l / 2 + 155, m / 2 - 74);

	     
	     if (EduClientSettings.getS().isAdmin)
		 {
	     int iconYPos = 89;
	     GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F );
         // The icons advance by about 37 pixels, the same step as the tab row, and take the same
         // cceduCorrection shift so each icon stays on its tab.
         EduIconFactory.renderIcon(2, l / 2 - 146 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(4, l / 2 - 109 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(3, l / 2 - 71 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(7, l / 2 - 35 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(5, l / 2 + 2 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(6, l / 2 + 38 - cceduCorrection, m / 2 - iconYPos);
         EduIconFactory.renderIcon(8, l / 2 + 76 - cceduCorrection , m / 2 - iconYPos);
         EduIconFactory.renderIcon(9, l / 2 + 113 - cceduCorrection , m / 2 - iconYPos);
	         if (EduClientSettings.getS().serverSettings.getIsCCEduInstalled())
	         {
	             EduIconFactory.renderIcon(65,  l / 2 + 150 - cceduCorrection, m / 2 - iconYPos);
	         }

		 }

	     
	     if (!hoverTextDisplayed)
	     {
	         this.a(this.fontRenderer, this.currentTabName, l / 2 - 4, m / 2 - 58, EduAdminGui.textColorGrey);
	     }
	     
    }
 

    
    /**
     * Draws the tab strip first, then the main panel. The panel is two 256 wide texture slices
     * drawn at -50 and +45 from centre, with a 130 high body and a 40 high footer placed at top +
     * 129.
     */
    protected void drawGuiBackground(float partialTicks)
    {
    	
        int xSize = 256;
        int ySize = 144;

        int left = (l - xSize) / 2;
        int top = (m - ySize) / 2;
        int tabDrawXCoord = 2;

        bqx guiImage;
        
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F );
	    guiImage = new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png");

        this.k.L.a(guiImage);
        
  
        ySize = 22;
        int tabCount = 8;

        if (EduClientSettings.getS().serverSettings.getIsCCEduInstalled())
        {
        	tabCount = 9;
        }
        
        if (!EduClientSettings.getS().isAdmin)
        {
        	tabCount = 0;
        }
        
        // tabCount (8 or 9 for admins, 0 otherwise) must match the number of tabs built in initTabs.
        left = (l - tabWidth*tabCount) / 2 - 5;
        
        for (int i = 0; i < tabCount ; i++) {
    		// A hovered tab takes its texture from u = 40 instead of u = 2.
    		if(i == hoverTabIndex)
    			tabDrawXCoord = 40;
    		else
    			tabDrawXCoord = 2;
    		
        	b(left + 37 * i, top - 21,tabDrawXCoord, 47, tabWidth, ySize);
        }
        
        hoverTabIndex = -1;
        
        
        xSize = 256;
        ySize = 130;

        left = (l - xSize) / 2;


        b(left - 50, top , 0, 68, xSize, ySize);  
        b(left + 45, top , 5, 68, xSize-5, ySize);
        
        
        ySize = 40;

        b(left - 50, top  + 129, 0, 180, xSize, ySize);
        b(left + 45, top  + 129, 5, 180, xSize-5, ySize);
        

    }
    
    @Override
    public boolean d()
    {
    	return false;
    }
    
    /**
     * Draws a 12 pixel high textured strip across the full width. Its texture coordinates are the
     * screen size divided by partialTicks, with v shifted by 32.
     */
    public void drawTopBar(float partialTicks)
    {
    	
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        bmh tessellator = bmh.a;
		
		this.k.L.a(new bqx("veltavel_textures/gui/EduGuiTopBar.png"));
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		float textureOffset = 32.0F;
        tessellator.b();
        tessellator.c(4210752);
        tessellator.a(0.0D, 12.0D, 0.0D, 0.0D, (float)m / partialTicks+textureOffset);
        tessellator.a((float)l, 12.0D, 0.0D, (float)l / partialTicks, (float)m / partialTicks+textureOffset);
        tessellator.a((float)l, 0.0D, 0.0D, (float)l / partialTicks, 0.0F+textureOffset);
        tessellator.a(0.0D, 0.0D, 0.0D, 0.0D, 0.0F+textureOffset);
        tessellator.a();
    	   	
    }
    
    /**
     * Swaps the button texture between the enabled and disabled images, and returns early when the
     * button already has the requested one.
     */
    protected void setButtonState( EduGuiButton button, boolean state)
    {
    	
    	if (state)
    	{
    		if (button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonEnabled.png"))
			{
				return;
			}
    		button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
    	}
    	else
    	{
    		if (button.buttonTextureFile.equals("veltavel_textures/gui/EduAdminMenuButtonDisabled.png"))
			{
				return;
			}
    		button.buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
    	}
    	
    	
    	
    }
    
    /**
     * An index that is not a key of texts wraps to 0. Entries starting with "gamemode" get the gamemode
     * label and hover key; every other entry gets the difficulty ones.
     */
    protected void setToggleButtonState( EduGuiButton button, HashMap<Integer, String> texts, int newIndex)
    {
    	
    	if (!texts.containsKey(newIndex))
    	{
    		newIndex = 0;
    	}
    	
    	if (button.j.equals( texts.get(newIndex)))
    	{
    		return;
    	}
    	
    	if (texts.get(newIndex).startsWith("gamemode"))
    	{
    		 // The label becomes the translated prefix, a space and the translated entry, and the
    		 // hover key appends the raw entry.
    		 button.j = tr.a("MinecraftEdu.EduAdminGuiGeneral.Gamemode") + " " + tr.a(texts.get(newIndex));
    		 button.setHoveringText(l/2, 5, tr.a("MinecraftEdu.EduAdminGui.HoverGamemode_" + texts.get(newIndex)), EduAdminGui.textColorGrey);

    	}
    	else
    	{
    		 button.j = tr.a("MinecraftEdu.EduAdminGuiGeneral.Difficulty") + " " + tr.a(texts.get(newIndex));
    		 button.setHoveringText(l/2, 5, tr.a("MinecraftEdu.EduAdminGui.HoverDifficulty_" + texts.get(newIndex)), EduAdminGui.textColorGrey);

    	}
    	
    }
}
