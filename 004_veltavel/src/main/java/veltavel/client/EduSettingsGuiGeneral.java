/*
 * Shows four toggle buttons for flags kept in EduClientSettings.getS().clientSettingsFile, plus a
 * close button that returns to the parent screen. Each click flips one stored boolean. The draw
 * method reads all four flags again every frame and passes each one to setButtonState, so the
 * buttons follow the stored values instead of keeping their own state. Turning off advanced build
 * mode also moves the current build mode from 1 back to 0.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;

import unnamed.bbj;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.de;

public class EduSettingsGuiGeneral extends EduSettingsGuiAbstract
{
	/** Cached reference to standard FontRenderer from EAH. */
    private bbu fontRendererReference;
    
    public EduSettingsGuiGeneral(bdw parentScreen, bbj n_GameSettings)
    {
    	super();
    	fontRendererReference = EduAccessHelperClient.getFontRenderer();
    	// parentGuiScreen is the screen that button id 300 returns to.
    	parentGuiScreen = parentScreen;
    	gameSettings = n_GameSettings;
    }

	public void b()
	{
		// Cleared first so repeated calls to b() do not stack a second set of buttons.
		n.clear();
        // Toggle buttons are 200 wide and 25 apart vertically, from m / 2 - 70 to m / 2 + 5. Ids 0
        // to 3 match the branches in a(bcb).
        n.add(new EduGuiButton(0, l / 2 - 100, m / 2 - 70, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.VisualFill"), 16777215));
        n.add(new EduGuiButton(1, l / 2 - 100, m / 2 - 45, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.AdvancedBuildMode"), 16777215));
        n.add(new EduGuiButton(2, l / 2 - 100, m / 2 - 20, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.AllowServerTexturepacks"), 16777215));
        n.add(new EduGuiButton(3, l / 2 - 100, m / 2 + 5, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.EnableToolTips"), 16777215));
        
        // Runs before the close button is added, so only the four toggles get left alignment and
        // 20 padding.
        for (EduGuiButton button : n)
        {
            button.alignToLeft = true;
            button.leftPadding = 20;
        }
        
        // Id 300 closes the screen; it is built with the constructor that takes no width or
        // height.
        n.add(new EduGuiButton(300, l / 2 - 100, m / 2 + 90, de.a().a("MinecraftEdu.EduSettingsGui.Close"), 16777215));
        
        // Hover text is set by list position, which matches the id because the toggles were added
        // first and in id order.
        n.get(0).setHoveringText(l / 2, 5, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.HoverVisualFill"), 16777215);
        n.get(1).setHoveringText(l / 2, 5, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.HoverAdvancedBuildMode"), 16777215);
        n.get(2).setHoveringText(l / 2, 5, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.AllowServerTexturepacksHover"), 16777215);
        n.get(3).setHoveringText(l / 2, 5, de.a().a("MinecraftEdu.EduSettingsGuiGeneral.HoverToolTips"), 16777215);
        
        n.get(0).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        n.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
        n.get(3).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
    }
	
	protected void a(int par1, int par2, int par3)
    {
        // Every button under the cursor fires, and par3 is never checked, so any mouse button
        // counts as a click.
        for (int index = 0; index < n.size(); ++index)
        {
            bcb guibutton = n.get(index);

            if (guibutton.c(k, par1, par2))
            {
                a_2 = guibutton;
                EduAccessHelperClient.playClickSound();
                a(guibutton);
            }
        }
    }
    
    /**
     * Empty override: no per-tick work, and the superclass e() is not called.
     */
    public void e()
    {
    	
    }
    
    protected void a(bcb par1GuiButton)
    {
    	if(par1GuiButton.k == 0)
    	{
    		// Flips the stored flag; the draw method reads it back on the next frame and updates
    		// the button state.
    		if(EduClientSettings.getS().clientSettingsFile.getVisualFillEnabled() == true)
    		{
    			EduClientSettings.getS().clientSettingsFile.setVisualFillEnabled(false);
    		}
    		else
    		{
    			EduClientSettings.getS().clientSettingsFile.setVisualFillEnabled(true);
    		}
    	}
    	else if(par1GuiButton.k == 1)
    	{
    		if(EduClientSettings.getS().clientSettingsFile.getAdvancedBuildModeEnabled() == true)
    		{
    			EduClientSettings.getS().clientSettingsFile.setAdvancedBuildModeEnabled(false);
    			
    			// leave advanced build mode when it is disabled
    			if(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1)
        		{
        			EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(0);
        		}
    		}
    		else
    		{
    			EduClientSettings.getS().clientSettingsFile.setAdvancedBuildModeEnabled(true);
    		}
    	}
    	else if(par1GuiButton.k == 2)
    	{
    		if(EduClientSettings.getS().clientSettingsFile.getAllowServerTexturepacks() == true)
    		{
    			EduClientSettings.getS().clientSettingsFile.setAllowServerTexturepacks(false);
    		}
    		else
    		{
    			EduClientSettings.getS().clientSettingsFile.setAllowServerTexturepacks(true);
    		}
    	}
    	else if(par1GuiButton.k == 3)
    	{
    		if(EduClientSettings.getS().clientSettingsFile.getTooltipsEnabled() == true)
    		{
    			EduClientSettings.getS().clientSettingsFile.setTooltipsEnabled(false);
    		}
    		else
    		{
    			EduClientSettings.getS().clientSettingsFile.setTooltipsEnabled(true);
    		}
    	}
    	else if(par1GuiButton.k == 300)
    	{
    		// Id 300 hands control back to the screen given to the constructor.
    		k.a(parentGuiScreen);
    	}
    } 
    
    public void a(int par1, int par2, float par3)
    {
    	EduGuiButton guibutton;

        de stringTranslate = de.a();
        c();
        String title = stringTranslate.a("MinecraftEdu.EduSettingsGuiGeneral.Title");
        // The title sits 92 above m / 2, above the first toggle at m / 2 - 70.
        a(fontRendererReference, title, l / 2, m / 2 - 92, 16777215);
        
        super.a(par1, par2, par3);
        int index;

        for (index = 0; index < this.n.size(); ++index)
        {
            guibutton = (EduGuiButton)this.n.get(index);
            // Called after super.a for each entry; the cast requires n to hold only EduGuiButton
            // entries.
            guibutton.a(k, par1, par2);
        }
        
        // Button states are derived from the settings file every frame, so a flag changed
        // elsewhere shows up here without rebuilding the buttons.
        if(EduClientSettings.getS().clientSettingsFile.getVisualFillEnabled() == true)
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(0), true);
        }
        else
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(0), false);
        }
        
        if(EduClientSettings.getS().clientSettingsFile.getAdvancedBuildModeEnabled() == true)
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(1), true);
        }
        else
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(1), false);
        }
        
        if(EduClientSettings.getS().clientSettingsFile.getAllowServerTexturepacks() == true)
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(2), true);
        }
        else
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(2), false);
        }
        
        if(EduClientSettings.getS().clientSettingsFile.getTooltipsEnabled() == true)
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(3), true);
        }
        else
        {
        	setButtonState(guibutton = (EduGuiButton)this.n.get(3), false);
        }
        
        // Called last, after every button has been handled for this frame.
        EduToolTip.renderToolTipAndClear(this);
    }
}
