/*
 * Provides the base screen for the EDU panel: it keeps a tab list and a button list, sends left
 * clicks to tabs before buttons, and draws a shared backdrop and icon. a(bao, int, int) stores the
 * client reference and size, clears n, runs b() and then initTabs(), which also marks the EDU GUI
 * as visible in EduClientSettings. Subclasses add buttons in b(), react in a(bcb) and
 * actionPerformedTab, and pair currentTabName with setTabSelected to highlight a tab. Key code 1
 * clears that visible flag again and closes the screen.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.bqx;
import unnamed.de;

/**
 * Base class for all GUIs of the EDU GUI Panel. Contains a few required methods for positions, tab handling and menu manipulation.
 */
public class EduStudentGui extends bdw
{
	/**
	 * Counts calls to e(); the count is not read in this class.
	 */
	private int updateCounter;

	/** List of tabs that are displayed on top of the GUI. Each tab corresponds to a new sub-GUI. */
    protected List<EduGuiTabButton> tabList = new ArrayList<EduGuiTabButton>();
    /** Variable reflecting the currently viewed tab via its string naming. */
    protected String currentTabName = "General";
    
    /** List of buttons that can be pressed on the currently viewed tab, by mouse (NOT tabs). */
    protected List<EduGuiButton> n = new ArrayList<EduGuiButton>();
    
    /** Reference to the interfaces StringTranslate object. */
    de tr = de.a();
    /** Reference to the interfaces FontRenderer object. */
    public bbu fontRenderer = EduAccessHelperClient.getFontRenderer();
    
    /**
     * Instantiates the Parent EDU GUI.
     */
    public EduStudentGui()
    {
        updateCounter = 0;
    }

    /**
     * Marks the EDU GUI as visible and clears the tabs on top of the currently viewed GUI.
     */
    public void initTabs()
    {
    	EduClientSettings.getS().eduGuiVisible = true;
    	
    	tabList.clear();
    }
    
    /**
     * Handles mouse clicks on both Tab- and Interaction-GUIElemnts.
     */
    protected void a(int par1, int par2, int par3)
    {
        // Only par3 == 0 is handled; other mouse buttons do nothing here.
        if (par3 == 0)
        {
        	//handle tab gui clicks
        	for (int i = 0; i < tabList.size(); i++)
            {
                bcb guibutton = (bcb)tabList.get(i);

                if (guibutton.c(k, par1, par2))
                {
                    a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    actionPerformedTab(guibutton);
                    
                    // Returning after the first tab hit means a click on a tab never reaches the
                    // button loop.
                    return;
                }
            }
        	
        	//handle gui button presses
        	for (int i = 0; i < n.size(); i++)
            {
                // Unlike the tab loop this one does not return, so every button under the cursor
                // fires.
                EduGuiButton guibutton = (EduGuiButton)n.get(i);

                if (guibutton.c(k, par1, par2))
                {
                	a_2 = guibutton;
                    EduAccessHelperClient.playClickSound();
                    a(guibutton);
                }
            }
        }
    }
    
    /**
     * Marks the tab whose name matches the current tab name as selected.
     */
    public void setTabSelected()
    {
    	//set tab selection
    	for(int i = 0; i < tabList.size(); ++i)
    	{
    		// Exact match against the tab's j text; all other tabs are cleared, and tabs sharing
    		// the same text would all be selected.
    		if(currentTabName.equals(tabList.get(i).j))
    		{
    			tabList.get(i).selected = true;
    		}
    		else
    		{
    			tabList.get(i).selected = false;
    		}
    	}
    }
    
    /**
     * Used by the Minecraft Client Object to set world and initial data, automatically.
     */
    public void a(bao minecraft, int width, int height)
    {
        this.k = minecraft;
        // Replaces the renderer taken from EduAccessHelperClient with minecraft.l.
        this.fontRenderer = minecraft.l;
        this.l = width;
        this.m = height;
        // n is cleared before b() so rebuilding does not duplicate buttons; initTabs() runs after
        // b() and empties tabList.
        this.n.clear();
        this.b();
        this.initTabs();
    }
    
    /**
     * Handles key presses while the EDUGui is active.
     */
    protected void a(char c, int keyCode)
    {
        // Key code 50 closes the screen through EduAccessHelperClient and returns before the
        // bind-key handler sees it.
        if(keyCode == 50){
            EduAccessHelperClient.closeEduGui(this.k);
            return;
        }
    	
    	//handle key selection for edu keys
    	EduClientFunctions.handleEduBindKeyPresses(k, keyCode, false);
    	
    	// Every other key, including 1, first goes to handleEduBindKeyPresses; code 1 then also
    	// clears eduGuiVisible and passes null to k.a.
    	if (keyCode == 1)
        {
    		//set eduGui state
    		EduClientSettings.getS().eduGuiVisible = false;
    		
            k.a((bdw)null);
            k.l();
        }
    }
    
    /**
     * Handles tab button clicks.
     */
    protected void actionPerformedTab(bcb guibutton)
    {
    }

    /**
     * Called once per tick; advances the update counter.
     */
    public void e()
    {
        super.e();
        updateCounter++;
    }

    /**
     * Called every frame - ie for drawing. Draws the menu backdrop, all buttons and the panel icon.
     */
    public void a(int par1, int par2, float par3)
    {
    	drawGuiBackground(2);
    	
        //buttons on buttonlist
        int index = 0;
    	
        for (index = 0; index < n.size(); ++index)
        {
            EduGuiButton guibutton = (EduGuiButton)n.get(index);
            guibutton.a(k, par1, par2);
        }

        // Color is reset to opaque white after the buttons so the icon does not inherit whatever
        // color state they left.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // init is called every frame with the current k and this screen, right before renderIcon.
        EduIconFactory.init(k, this);
        EduIconFactory.renderIcon(13, l / 2 + 155, m / 2 - 74);
    }

    /**
     * Draws the GUI backdrop.
     */
    protected void drawGuiBackground(float f)
    {
        int xSize = 256;
        int ySize = 140;

        // Centers the 256 by 140 region: with l = 400 and m = 300, x = 72 and y = 80.
        int x = (l - xSize) / 2;
        int y = (m - ySize) / 2;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        k.L.a(new bqx("veltavel_textures/gui/veltavel_teacher_panel_background.png"));
        // The two b calls at x - 50 and x + 45 (source u 0 and 5, widths 256 and 251) form one
        // strip wider than 256; with x = 72 they start at 22 and 117.
        b(x - 50, y, 0, 68, xSize, ySize);
        b(x + 45, y, 5, 68, xSize - 5, ySize);
        // The bottom strip takes 40 rows from v = 180 and is placed at y + 129, 11 rows before the
        // 140-row top part ends.
        ySize = 40;
        b(x - 50, y + 129, 0, 180, xSize, ySize);
        b(x + 45, y + 129, 5, 180, xSize - 5, ySize);
    }
    
    public boolean d()
    {
    	return false;
    }
}
