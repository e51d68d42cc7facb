/*
 * Shows a rebinding screen for the command key bindings held by EduKeyBindings.getS(), with one
 * entry per binding in two columns and a close entry with id 200. Clicking a binding entry stores
 * its id in buttonId, which puts the screen into capture mode. The next key press or mouse click
 * writes a new code through setEduCommandKeyBinding and resets buttonId to -1. The draw method
 * rebuilds every label each frame from the shared bindings, marking the waiting slot and any code
 * that equals another binding's code, so a label set elsewhere lasts only until the next frame.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import unnamed.bal;
import unnamed.bbj;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bcj;
import unnamed.bdw;
import unnamed.de;

public class EduSettingsGuiCommandKeyBindings extends bdw
{
    /** A reference to the screen object that created this. Used for navigating between screens. */
    private bdw parentScreen;

    /** The title string that is displayed in the top-center of the screen. */
    protected String screenTitle;

    /**
     * A reference to the game's GameSettings object.
     */
    private bbj options;

    /** The ID of the button that has been pressed. */
    private int buttonId;
    
    /**
     * Set when setEduCommandKeyBinding refuses a key; cleared at the start of every key or mouse
     * press, so the warning shows only until the next input.
     */
    private boolean drawKeyInUseWarning = false;
    
    /**
     * Kept as a field so the draw method can place the in-use warning at closeButton.i - 50.
     */
    bcb closeButton;

    /** Cached reference to standard FontRenderer from EAH. */
    private bbu fontRendererReference;

    /**
     * Instantiates the EDUcation Config Menu.
     */
    public EduSettingsGuiCommandKeyBindings(bdw parentScreen, bbj old_settings)
    {
        fontRendererReference = EduAccessHelperClient.getFontRenderer();
    	screenTitle = "Controls";
        // Starts out of capture mode; every input handler tests buttonId >= 0 to decide whether
        // the input rebinds a slot.
        buttonId = -1;
        this.parentScreen = parentScreen;
        options = old_settings;
    }

    /**
     * Returns a metric for GUI position shift.
     */
    private int func_20080_j()
    {
        // Left edge of the two-column block; the second column starts 160 further right. With l =
        // 400 this gives 45, so the columns start at 45 and 205.
        return l / 2 - 155;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    public void b()
    {
    	de stringTranslate = de.a();
        int left = func_20080_j();

        // Entries are added in binding order before the close entry, so n.get(index) is the entry
        // for binding index, which every other method relies on. index % 2 picks the column and
        // index >> 1 the row, 24 apart: index 3 lands at left + 160, m / 6 + 24.
        for (int index = 0; index < EduKeyBindings.getS().eduCommandKeyBindings.length; ++index)
        {
            n.add(new bcj(index, left + index % 2 * 160, m / 6 + 24 * (index >> 1), 70, 20, EduKeyBindings.getS().getEduCommandOptionDisplayString(index)));
        }
        
        closeButton = new bcb(200, l / 2 - 100, m / 2 + 90, stringTranslate.a("MinecraftEdu.EduSettingsGui.Close"));
        n.add(closeButton);
        // Replaces the "Controls" title set in the constructor with the translated one.
        screenTitle = stringTranslate.a("EduSettingsGuiCommandKeyBindings.title");
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    protected void a(bcb par1GuiButton)
    {
        // Restores every binding label first, so switching from one slot to another leaves only
        // the new slot marked.
        for (int index = 0; index < EduKeyBindings.getS().eduCommandKeyBindings.length; ++index)
        {
            ((bcb)n.get(index)).j = EduKeyBindings.getS().getEduCommandOptionDisplayString(index);
        }

        // 200 is the id given to closeButton in b(); every other id is a binding index, because
        // the binding entries were created with ids 0 to length - 1.
        if (par1GuiButton.k == 200)
        {
            this.k.a(parentScreen);
        }
        else
        {
            // Enter capture mode for this binding; the "> ... <" label set below is replaced by
            // the draw method on the next frame.
            buttonId = par1GuiButton.k;
            par1GuiButton.j = "> " + EduKeyBindings.getS().getEduCommandOptionDisplayString(par1GuiButton.k) + " <";
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    protected void a(int par1, int par2, int par3)
    {
    	drawKeyInUseWarning = false;
        if (buttonId >= 0)
        {
            // Mouse buttons are stored offset by -100, so par3 = 0 becomes -100 and par3 = 1
            // becomes -99. The returned boolean is not read, so capture always ends here.
            EduKeyBindings.getS().setEduCommandKeyBinding(buttonId, -100 + par3);
            ((bcb)n.get(buttonId)).j = EduKeyBindings.getS().getEduCommandOptionDisplayString(buttonId);
            buttonId = -1;
            bal.b();
        }
        else
        {
            // Outside capture mode the click is passed on to the superclass unchanged.
            super.a(par1, par2, par3);
        }
    }

    /**
     * Called when a key is pressed.
     */
    protected void a(char par1, int par2)
    {
    	drawKeyInUseWarning = false;
        if (buttonId >= 0)
        {
            // Key code 1 is rewritten to 0 before storing, so 1 itself can never be saved as a
            // binding.
            if (par2 == 1)
            {
                par2 = 0;
            }

            // A refused key leaves buttonId set, so the slot keeps waiting for another key while
            // the warning is drawn.
            if (!EduKeyBindings.getS().setEduCommandKeyBinding(buttonId, par2))
            {
            	drawKeyInUseWarning = true;
            	return;
            }
            
            drawKeyInUseWarning = false;
            
            ((bcb)n.get(buttonId)).j = EduKeyBindings.getS().getEduCommandOptionDisplayString(buttonId);
            buttonId = -1;
            bal.b();
        }
        else
        {
            // Not capturing, so the key goes to the superclass handler.
            super.a(par1, par2);
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int par1, int par2, float par3)
    {
        c();
        a(fontRendererReference, screenTitle, this.l / 2, 7, 16777215);
        a(fontRendererReference, de.a().a("MinecraftEdu.EduSettingsGui.pressEscToUnbind"), this.l / 2, 22, 12500670);
        
        if(drawKeyInUseWarning)
        {
        	a(fontRendererReference, de.a().a("MinecraftEdu.EduSettingsGui.KeyAlreadyInUse"), this.l / 2, closeButton.i - 50, 16711680);
        }
        
        int left = this.func_20080_j();

        // Each binding's i() value is compared with every other binding's; any match marks it as a
        // duplicate, and because each side of a clash sees the other, both entries get marked.
        for (int index = 0; index < EduKeyBindings.getS().eduCommandKeyBindings.length; ++index)
        {
        	boolean duplicate = false;
        	
        	for (int other = 0; other < EduKeyBindings.getS().eduCommandKeyBindings.length; ++other)
        	{
        		if(other == index)
        		{
        			continue;
        		}
        		else if(EduKeyBindings.getS().eduCommandKeyBindings[index].i() == EduKeyBindings.getS().eduCommandKeyBindings[other].i())
        		{
        			duplicate = true;
        		}
        	}
        	
        	int idx = index;
            
            if (buttonId == index)
            {
                ((bcb)this.n.get(idx)).j = "\u00a7f> \u00a7e??? \u00a7f<";
            }
            else if (duplicate)
            {
                ((bcb)this.n.get(idx)).j = "\u00a7c" + EduKeyBindings.getS().getEduCommandOptionDisplayString(idx);
                
            }
            else
            {
                ((bcb)this.n.get(idx)).j = EduKeyBindings.getS().getEduCommandOptionDisplayString(idx);
            }

            // Description text sits to the right of its entry: column offset plus the 70 width and
            // a 6 gap, and 7 below the entry's row. For index 1 with left = 45 that is x = 281.
            this.b(fontRendererReference, EduKeyBindings.getS().getEduCommandKeyBindingDescription(index), left + index % 2 * 160 + 70 + 6, this.m / 6 + 24 * (index >> 1) + 7, -1);
        }

        // Runs after every label has been updated for this frame.
        super.a(par1, par2, par3);
    }
}
