/*
 * Provides the assignment admin tab: b() builds Set and Remove buttons, a 40 character title field
 * and a description area, both filled from the server announcement. Each tick, e() enables Set
 * only while the trimmed title is non-empty, and advances the cursors. Key presses go to every
 * focused field. Only when none is focused can the assignment binding close the screen or the
 * parent key handling run. The buttons only print chat confirmations.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;

import unnamed.bcb;

@Deprecated
public class EduAdminGuiAssignment extends EduAdminGui
{
  
    /**
     * Adds the buttons (and other controls) to the screen in question.
     */
	
	@Override
    public void b()
    {
		// Records a new instance, not this object, as the current tab.
		EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiAssignment();

		 this.currentTabName = this.tr.a("MinecraftEdu.EduAdminGuiAssignment.Assignment");
		 
        // Makes held keys repeat while typing in the fields.
        Keyboard.enableRepeatEvents(true);
        this.n.clear();
        this.textFieldList.clear();
        this.textareaList.clear();

        int nextTextFieldX = l / 2 - 160;

        int nextTextFieldY = m / 2 - 37;
        
        
        this.n.add(new EduGuiButton(0, nextTextFieldX, m / 2 + 35, 130, 20, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.SetAssignment")));
        this.n.add(new EduGuiButton(1, nextTextFieldX, m / 2 + 57, 130, 20, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.RemoveAssignment")));

        
        this.n.get(0).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
        this.n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
        // Set starts disabled; e() recomputes this every tick from the title text.
        this.n.get(0).l = false;

        this.n.get(0).setHoveringText(l/2, 5, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.HoverSetAssignment"), EduAdminGui.textColorGrey);
        this.n.get(1).setHoveringText(l/2, 5, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.HoverRemoveAssignment"), EduAdminGui.textColorGrey);

     
        //adds editbox
        this.textFieldList.add(0, new EduGuiTextField(this, EduAccessHelperClient.getFontRenderer(), nextTextFieldX, nextTextFieldY, 260, 15,""));
        this.textFieldList.get(0).setMaxStringLength(40);
        // The title starts focused, so typing goes there at once and the close binding is ignored
        // until focus moves away.
        this.textFieldList.get(0).isFocused = true;
        this.textFieldList.get(0).helpText = this.tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentTitle");
        this.textFieldList.get(0).setHoveringText(l/2, 5, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.HoverAssignmentTitle"), EduAdminGui.textColorGrey);

        this.textFieldList.get(0).setText(EduClientSettings.getS().serverSettings.getAnnouncementTitle());
   
        this.textareaList.add(new EduGuiTextArea( this, EduAccessHelperClient.getFontRenderer(), nextTextFieldX, nextTextFieldY  + 30, 260, 40, "" , this.tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentDescription"), 40, 3));
        this.textareaList.get(0).setHoveringText(l/2, 5, this.tr.a("MinecraftEdu.EduAdminGuiAssignment.HoverAssignmentDescription"), EduAdminGui.textColorGrey);
        this.textareaList.get(0).setText(EduClientSettings.getS().serverSettings.getAnnouncementDescription());

   
    }
    

    @Override
    protected void a(bcb guibutton)
    {	
        if (guibutton.k == 0)
        {
        	EduAccessHelperClient.printChatMessageForPlayer(this.tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentSet"));
        }
        else if (guibutton.k == 1)
        {
        	EduAccessHelperClient.printChatMessageForPlayer(this.tr.a("MinecraftEdu.EduAdminGuiAssignment.AssignmentRemoved"));
        }
      

        
    }
    


    /**
     * Draws the screen and all the components in it.
     */
    public void a(int par1, int par2, float partialTickTime)
    {
        // The parent draws the background, icons and buttons first; the fields here are drawn over
        // them, and the tooltip is drawn last so it overlays everything.
        super.a(par1, par2,  partialTickTime);
       
        for (int i = 0; i < this.textFieldList.size(); i++)
        {
        	this.textFieldList.get(i).drawTextBox(par1, par2);  
         }	
        
        for (int i = 0; i < this.textareaList.size(); i++)
        {
        	this.textareaList.get(i).drawTextBox(par1, par2);  
         }	
        
        EduToolTip.renderToolTipAndClear(this);

    }

    
    /**
     * Called from the main game loop to update the screen.
     */
    public void e()
    {

    	// Whitespace-only titles keep Set disabled, because trim leaves them empty. This method
    	// does not call super.e().
    	this.n.get(0).l= this.textFieldList.get(0).getText().trim().length() > 0;
    	
    	for (int i = 0; i < this.textFieldList.size(); i++)
        {
        	this.textFieldList.get(i).updateCursorCounter();  
         }	
        
        for (int i = 0; i < this.textareaList.size(); i++)
        {
        	this.textareaList.get(i).updateCursorCounter();  
         }	
    
    }

    protected void a(char c, int i)
    {
        // Escape closes the screen without returning, so the focused field still receives the key
        // afterwards.
        if (i == 1)
        {
	        EduClientSettings.getS().eduGuiVisible = false;
            this.k.a(null);
            this.k.l();
        }
        boolean textfieldselected = false;
        boolean textareaselected = false;

        for (int  index = 0; index < this.textFieldList.size(); index++)
        {
        	if (this.textFieldList.get(index).isFocused  )
        	{
        		this.textFieldList.get(index).textboxKeyTyped(c, i);
        		textfieldselected = true;
        	}
        }
        
        for (int  index = 0; index < this.textareaList.size(); index++)
        {
        	if (this.textareaList.get(index).isFocused  )
        	{
        		this.textareaList.get(index).textboxKeyTyped(c, i);
        		textareaselected = true;
        	}
        }
        
        // Runs only when neither a text field nor a text area has focus.
        if (!textfieldselected && !textareaselected)
        {

	         if (i == EduKeyBindings.getS().keyBindEduGuiAssignment.i())
			 {
				   EduAccessHelperClient.closeEduGui(this.k);
			 }
	         else
	         {
	            super.a(c, i);

	         }
        }

    }

    /**
     * Called when the mouse is clicked.
     */
    protected void a(int par1, int par2, int par3)
    {
        // Button clicks are dispatched first; every field then receives the click, whichever
        // button took it.
        super.a(par1, par2, par3);

        for (int  index = 0; index < this.textFieldList.size(); index++)
        {
       	  	this.textFieldList.get(index).mouseClicked(par1, par2, par3);
        }
        
        for (int  index = 0; index < this.textareaList.size(); index++)
        {
       	  	this.textareaList.get(index).mouseClicked(par1, par2, par3);
        }

    }

    
    
    protected void drawGuiBackground(float partialTicks)
    {
    	super.drawGuiBackground(partialTicks);

    	 int xSize = 256;
         int ySize = 144;

         int left = (l - xSize) / 2;
         int top = (m - ySize) / 2;

         xSize = 27;
         ySize = 27;

         // Centres a 27 by 27 badge: width 400 gives left 186, drawn at 200, or 184 with CCEdu.
         left = (l - xSize) / 2;
         if (EduClientSettings.getS().serverSettings.getIsCCEduInstalled())
         {
        	 left = left - 16;
         }
         b(left + 14, top - 14,  0, 0, xSize, ySize);
         
    }

	/**
	 * Hides the inherited protected textFieldList, so the parent's render loop never sees these
	 * fields; this class draws and updates them itself.
	 */
	private List<EduGuiTextField> textFieldList = new ArrayList();
	private List<EduGuiTextArea> textareaList = new ArrayList();


	 
}
