/*
 * Shows a rebinding screen for the menu key bindings in EduKeyBindings.getS().eduMenuKeyBindings,
 * with one entry per binding in two columns and a close entry with id 200. A click on a binding
 * entry records its index in buttonId. The following key press or mouse click is written through
 * setEduGuiKeyBinding and buttonId goes back to -1. Every frame the draw method rewrites all
 * labels from the shared binding array, showing a placeholder for the waiting slot and a prefix on
 * bindings whose codes collide.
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

public class EduSettingsGuiMenuKeyBindings extends bdw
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
     * Raised when setEduGuiKeyBinding rejects a key; lowered by the next key press and after every
     * mouse click.
     */
    private boolean drawKeyInUseWarning = false;
    
    /**
     * Stored so the in-use warning can be drawn at closeButton.i - 50.
     */
    bcb closeButton;

    /** Cached reference to standard FontRenderer from EAH. */
    private bbu fontRendererReference;

    /**
     * Instantiates the EDUcation Config Menu.
     */
    public EduSettingsGuiMenuKeyBindings(bdw parentScreen, bbj old_settings)
    {
        fontRendererReference = EduAccessHelperClient.getFontRenderer();
    	screenTitle = "Controls";
        // -1 means no binding is waiting; the input handlers check buttonId >= 0.
        buttonId = -1;
        this.parentScreen = parentScreen;
        options = old_settings;
    }

    /**
     * Returns a metric for GUI position shift.
     */
    private int func_20080_j()
    {
        // With l = 400 this is 45; even indices sit at this x and odd ones 160 to the right.
        return l / 2 - 155;
    }

    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
    public void b()
    {
    	de stringTranslate = de.a();
        int left = func_20080_j();

        // Added in binding order and before the close entry, so n.get(i) always belongs to binding
        // i. Rows are 24 apart via index >> 1: index 4 is the left column, third row, at m / 6 +
        // 48.
        for (int index = 0; index < EduKeyBindings.getS().eduMenuKeyBindings.length; ++index)
        {
            n.add(new bcj(index, left + index % 2 * 160, m / 6 + 24 * (index >> 1), 70, 20, EduKeyBindings.getS().getEduGuiOptionDisplayString(index)));
        }
        
        closeButton = new bcb(200, l / 2 - 100, m / 2 + 90, stringTranslate.a("MinecraftEdu.EduSettingsGui.Close"));
        n.add(closeButton);
        // Overwrites the "Controls" placeholder from the constructor.
        screenTitle = stringTranslate.a("EduSettingsGuiMenuKeyBindings.title");
    }

    /**
     * Fired when a control is clicked. This is the equivalent of ActionListener.actionPerformed(ActionEvent e).
     */
    protected void a(bcb par1GuiButton)
    {
        // Puts every label back to its display string so an earlier selection marker disappears.
        for (int index = 0; index < EduKeyBindings.getS().eduMenuKeyBindings.length; ++index)
        {
            ((bcb)n.get(index)).j = EduKeyBindings.getS().getEduGuiOptionDisplayString(index);
        }

        // 200 is closeButton's id; binding entries carry ids 0 to length - 1.
        if (par1GuiButton.k == 200)
        {
            this.k.a(parentScreen);
        }
        else
        {
            // Any non-close id starts capture for that binding index; the draw method replaces
            // this marker label on the next frame.
            buttonId = par1GuiButton.k;
            par1GuiButton.j = "> " + EduKeyBindings.getS().getEduGuiOptionDisplayString(par1GuiButton.k) + " <";
        }
    }

    /**
     * Called when the mouse is clicked.
     */
    protected void a(int par1, int par2, int par3)
    {
        if (buttonId >= 0)
        {
            // Mouse button par3 is saved as par3 - 100, e.g. 2 becomes -98. The result is ignored,
            // so capture ends on any click.
            EduKeyBindings.getS().setEduGuiKeyBinding(buttonId, -100 + par3);
            ((bcb)n.get(buttonId)).j = EduKeyBindings.getS().getEduGuiOptionDisplayString(buttonId);
            buttonId = -1;
            bal.b();
        }
        else
        {
            super.a(par1, par2, par3);
        }
        
        // Cleared after handling, so a click both ends any capture and hides the warning.
        drawKeyInUseWarning = false;
    }

    /**
     * Called when a key is pressed.
     */
    protected void a(char par1, int par2)
    {
    	drawKeyInUseWarning = false;
        if (buttonId >= 0)
        {
            // Code 1 is stored as 0, so 1 is never saved as a binding.
            if (par2 == 1)
            {
                par2 = 0;
            }

            // On rejection buttonId is kept, so the same slot waits for a different key.
            if (!EduKeyBindings.getS().setEduGuiKeyBinding(buttonId, par2))
            {
            	drawKeyInUseWarning = true;
            	return;
            }
            
            drawKeyInUseWarning = false;
            
            ((bcb)n.get(buttonId)).j = EduKeyBindings.getS().getEduGuiOptionDisplayString(buttonId);
            buttonId = -1;
            bal.b();
        }
        else
        {
            // No capture in progress: ordinary key handling from the superclass.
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

        for (int index = 0; index < EduKeyBindings.getS().eduMenuKeyBindings.length; ++index)
        {
        	boolean duplicate = false;
        	
        	// Compares i() of this binding with every other binding; a shared value flags both of
        	// them.
        	for (int other = 0; other < EduKeyBindings.getS().eduMenuKeyBindings.length; ++other)
        	{
        		if(other == index)
        		{
        			continue;
        		}
        		else if(EduKeyBindings.getS().eduMenuKeyBindings[index].i() == EduKeyBindings.getS().eduMenuKeyBindings[other].i())
        		{
        			duplicate = true;
        		}
        	}
        	
        	int idx = index;
            
            // Order matters: the waiting slot wins over the duplicate marking, which wins over the
            // plain label.
            if (buttonId == index)
            {
                ((bcb)this.n.get(idx)).j = "\u00a7f> \u00a7e??? \u00a7f<";
            }
            else if (duplicate)
            {
                ((bcb)this.n.get(idx)).j = "\u00a7c" + EduKeyBindings.getS().getEduGuiOptionDisplayString(idx);
                
            }
            else
            {
                ((bcb)this.n.get(idx)).j = EduKeyBindings.getS().getEduGuiOptionDisplayString(idx);
            }

            // Description x is the entry's column x + 70 + 6 and y is its row + 7; index 2 with
            // left = 45 gives x = 121, y = m / 6 + 31.
            this.b(fontRendererReference, EduKeyBindings.getS().getEduGuiKeyBindingDescription(index), left + index % 2 * 160 + 70 + 6, this.m / 6 + 24 * (index >> 1) + 7, -1);
        }

        // Runs once all labels for this frame have been set.
        super.a(par1, par2, par3);
    }
}
