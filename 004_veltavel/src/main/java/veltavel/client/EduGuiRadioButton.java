/*
 * Lays out a group of EduGuiButtons, one per label in the given list, and keeps one of them
 * selected. The selected button gets the Enabled texture and the others the Disabled one. Each
 * constructor sizes every button from its label's length and space count, then places the next one
 * in either two alternating columns or a single column. a(int,int,float) draws every button plus
 * the help text 12 above posY. a(int,int,int) handles a press with k of 0 by selecting the hit
 * button, playing a click and passing it to a(bcb). The label list must not be empty, since both
 * constructors end with setSelected(0).
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperClient;

import unnamed.bao;
import unnamed.bbu;
import unnamed.bcb;
import unnamed.bdw;

public class EduGuiRadioButton extends bdw
{


    /**
     * Constructors store the caller's list itself, and its size drives the loops, so it must stay
     * the same length as controlList.
     */
    List<String> n = new ArrayList<String>();
    List<EduGuiButton> controlList = new ArrayList<EduGuiButton>();
    String helpText;

    /**
     * An index into controlList; it starts at 0 so that the constructors' first setSelected(0)
     * resets button 0 and then enables it.
     */
    int selected = 0;
    int posX;
    int posY;
    int nextX;
    int nextY;
    final int BUTTON_HEIGHT = 20;
    final int BUTTON_WIDTH = 100;
    bbu fontRenderer;

    int currentWindow;
    int questionType;
    int addToLenght;

	public EduGuiRadioButton(bao mc, bbu fontRenderer, final int posX, final int posY, final List<String> questions)
    {
        this.k = mc;
        this.n = questions;
        this.posX = posX;
        this.posY = posY;
        this.nextX = this.posX;
        this.nextY = this.posY;
        this.fontRenderer = fontRenderer;

        int length = 0;

    	for (int j = 0; j < n.size(); j++)
    	{
    		 int countSpace = 0;
    		 
    		 for (int i = 0; i < questions.get(j).length(); i++)
    		 {
    			 if (questions.get(j).charAt(i) == ' ')
    			 {
    				 countSpace += 1;
    			 }	 
    		 }
    		 
    		 if (questions.get(j).length() > 10)
    		 {
    			 addToLenght = 7;
    		 }
    		 
    		 else
    		 {
    			 addToLenght = 6;
    		 }
    		
    		 
    		 // Width is (length + addToLenght - (spaces - 1)) * 5, ignoring the five leading
    		 // spaces of the label; for example, "Yes please" (10 chars, 1 space, add 6) gives
    		 // (10+6-0)*5 = 80.
    		 length = (questions.get(j).length() + addToLenght - (countSpace - 1)) * 5;
            this.controlList.add(new EduGuiButton(j, this.nextX, this.nextY, length, this.BUTTON_HEIGHT, "     " + questions.get(j)));
    		
            this.controlList.get(j).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
            this.controlList.get(j).alignToLeft = true;
            
            
            
            // (-1)^j moves x right by 105 after even j and back after odd j, while y steps 25 only
            // after odd j; buttons 0 and 1 share posY, and button 2 starts the next row at posX,
            // posY+25.
            this.nextX = (int)(this.nextX + 105 * Math.pow(-1,j));

            this.nextY += 25 * (j%2);
    	}

    	setSelected(0);
    }
    
	public EduGuiRadioButton(bao mc, bbu fontRenderer, final int posX, final int posY, final List<String> questions, int questionType, int currentWindow)
    {
        this.k = mc;
        this.n = questions;
        this.posX = posX;
        this.posY = posY;
        this.nextX = this.posX;
        this.nextY = this.posY;
        this.fontRenderer = fontRenderer;
        this.currentWindow = currentWindow;
        this.questionType = questionType;

        int length = 0;

    	for (int j = 0; j < n.size(); j++)
    	{
    		 int countSpace = 0;
    		 
    		 for (int i = 0; i < questions.get(j).length(); i++)
    		 {
    			 if (questions.get(j).charAt(i) == ' ')
    			 {
    				 countSpace += 1;
    			 }	 
    		 }
    		 
    		 if (questions.get(j).length() > 10)
    		 {
    			 addToLenght = 6;
    		 }
    		 
    		 else
    		 {
    			 addToLenght = 6;
    		 }
    		
    		 
    		 // Same sizing with (spaces - 2), so each label is one unit (5) wider; "Yes please"
    		 // gives (10+6+1)*5 = 85.
    		 length = (questions.get(j).length() + addToLenght - (countSpace - 2)) * 5;
            this.controlList.add(new EduGuiButton(j, this.nextX, this.nextY, length, this.BUTTON_HEIGHT, "     " + questions.get(j)));
    		
            this.controlList.get(j).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
            this.controlList.get(j).alignToLeft = true;
     
            
            // The two matching window/type pairs stack buttons in one column 23 or 20 apart; any
            // other pair uses two columns 120 apart.
            if (currentWindow == 1 && questionType == 1)
            {
            	this.nextX = this.nextX;
            	this.nextY += 23;
            }
            else if (currentWindow == 0 && questionType == 0)
            {
            	this.nextX = this.nextX;
            	this.nextY += 20;
            }
            else
            {
                this.nextX = (int)(this.nextX + 120 * Math.pow(-1,j));

                this.nextY += 25 * (j%2);
            }
          
    	}

    	setSelected(0);
    }

    public void a(int i, int j, float f)
    {
    	for (int k = 0; k < this.n.size(); k++)
    	{
    		// Each button is passed its own h and i in place of the i, j that this method
    		// receives.
    		this.controlList.get(k).a(this.k, this.controlList.get(k).h, this.controlList.get(k).i);
    	}

        this.b(fontRenderer, helpText, posX, posY-12, 16777215);

    }
    


    
    /**
     * The old selection is reset before selected changes, so exactly one button keeps the Enabled
     * texture; button must be a valid index of controlList.
     */
    public final void setSelected(int button)
    {
    	this.controlList.get(selected).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
    	this.selected = button;
    	this.controlList.get(selected).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";

    }
    
    public int getSelected()
    {
    	return this.selected;
    }
    
    public void setHelpText(String helpText)
    {
    	this.helpText = helpText; 
    }
    
    @Override
    protected void a(int i, int j, int k)
    {
    	// Every button is tested, so if several report a hit, each is selected in turn and the
    	// last one wins.
    	if (k == 0)
    	{
	        for (int l = 0; l < this.n.size(); l++)
	        {
	        	bcb guibutton = this.controlList.get(l);
	            if (guibutton.c(this.k, i, j))
	            {
	            	// guibutton.k is used directly as the index for setSelected.
	            	this.setSelected(guibutton.k);
	                
	                EduAccessHelperClient.playClickSound();
	                a(guibutton);
	            }
	        }
    	}
    }
    
}
