/*
 * Shows the settings hub. Three buttons open the general screen, the menu key binding screen and
 * the command key binding screen, and id 300 returns to the screen this one was opened from. Each
 * sub-screen is created on every click with this screen as its parent and the same gameSettings,
 * so closing a sub-screen comes back here.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;

import unnamed.bbj;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;
import unnamed.de;

public class EduSettingsGuiMain extends EduSettingsGuiAbstract
{
	/** Cached reference to standard FontRenderer from EAH. */
    private bbu fontRendererReference;
    
	public EduSettingsGuiMain(bdw parentScreen, bbj n_GameSettings)
    {
		super();
		
		fontRendererReference = EduAccessHelperClient.getFontRenderer();
    	parentGuiScreen = parentScreen;
    	gameSettings = n_GameSettings;
    }
	
	public void b()
    {
    	// Cleared so rebuilding does not duplicate the four buttons.
    	n.clear();
        n.add(new EduGuiButton(0, l / 2 - 100, m / 2 - 70, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiMain.GeneralSettings"), 16777215));
    	n.add(new EduGuiButton(1, l / 2 - 100, m / 2 - 45, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiMain.KeyBindings"), 16777215));
    	n.add(new EduGuiButton(2, l / 2 - 100, m / 2 - 20, 200, 20, de.a().a("MinecraftEdu.EduSettingsGuiMain.KeyBindingsCommands"), 16777215));
    
        n.add(new EduGuiButton(300, l / 2 - 100, m / 2 + 90, de.a().a("MinecraftEdu.EduSettingsGui.Close"), 16777215));
    }
	
	protected void a(bcb guibutton)
    {
		if (guibutton.k == 0)
        {
            // A new screen is built on every click, so no sub-screen state carries over between
            // visits.
            k.a(new EduSettingsGuiGeneral(this, gameSettings));
        }
		else if (guibutton.k == 1)
        {
            k.a(new EduSettingsGuiMenuKeyBindings(this, gameSettings));
        }
		else if (guibutton.k == 2)
		{
			k.a(new EduSettingsGuiCommandKeyBindings(this, gameSettings));
		}
		else if (guibutton.k == 300)
		{
			k.a(parentGuiScreen);
		}
    }
	
	/**
	 * Every button under the cursor fires, and par3 is not checked.
	 */
	protected void a(int par1, int par2, int par3)
    {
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
	 * Empty tick hook; the superclass e() is not called.
	 */
	public void e()
    {
    }
	
	public void a(int par1, int par2, float par3)
    {
    	EduGuiButton guibutton;

        de stringTranslate = de.a();
        c();
        String title = stringTranslate.a("MinecraftEdu.EduSettingsGuiMain.Title");
        a(fontRendererReference, title, l / 2, m / 2 - 92, 16777215);
        super.a(par1, par2, par3);
        int index;

        for (index = 0; index < this.n.size(); ++index)
        {
            guibutton = (EduGuiButton)this.n.get(index);
            // The cast requires every entry in n to be an EduGuiButton, which b() ensures.
            guibutton.a(k, par1, par2);
        }
    }
}
