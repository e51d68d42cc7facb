/*
 * Builds an admin screen that lists connected players four at a time, lets the user filter them by
 * name prefix and pick one, then passes /tp or /eduteleport command strings to k.h.a. b() lays out
 * the controls and fills the first page, and e() runs each tick to refresh the list every 22 ticks
 * and toggle the l flag on the arrow and teleport buttons. The key and mouse handlers change
 * selectedPlayer, curGroup or the filter text, and the key handler then rebuilds the page through
 * refreshPlayerList(). refreshPlayerList, e() and the handlers all share selectedPlayer, curGroup
 * and the single text field at index 0, so b() must run before any of them.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bcb;
import unnamed.bjb;
import unnamed.bjk;
import unnamed.bjl;
import unnamed.bqx;

public class EduAdminGuiUserTeleport extends EduAdminGui
{
	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
	private List<EduGuiButton> playerButtons = new ArrayList<EduGuiButton>();
	private List<EduGuiButton> groupSelectorList = new ArrayList<EduGuiButton>();
	
	/**
	 * Name of the chosen player, matched exactly against button text; empty when nothing is
	 * chosen, and cleared by any key press or page change.
	 */
	private String selectedPlayer = "";
	/**
	 * Zero-based page index into the player list, which may be filtered; page g covers indices g*4
	 * to g*4+3.
	 */
	private int curGroup = 0;
	private int maxGroupSize = 4;
	

	/**
	 * e() refreshes only once curListInterval exceeds this, so with 20 the list is rebuilt on
	 * every 22nd tick (values 0 to 20 count up, 21 triggers).
	 */
	private int refreshPlayerListInterval = 20;
	private int curListInterval = 0;

	private boolean debug = false;

	
    /** Add the buttons (and other controls) to the screen in question.*/
	@Override
    public void b()
    {
		EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiUserTeleport();
		currentTabName = tr.a("MinecraftEdu.EduUserControlGuiMain.Usercontrol");
		
		Keyboard.enableRepeatEvents(true);
		
		// All lists are cleared first so that calling b() again does not duplicate controls.
		n.clear();
		textFieldList.clear();
		playerButtons.clear();
		groupSelectorList.clear();

		int nextTextFieldX = l / 2 + 20;
		int nextTextFieldY =  m / 2 - 37;
		
    	int textFieldSize = 145;
        
        //teleport btns
		n.add(new EduGuiButton(2, nextTextFieldX,  m / 2 - 60 +  20, textFieldSize, 20, tr.a("MinecraftEdu.EduUserControlGuiMain.TeleportToMe"))); //tp the selected player to me
		// Insertion order matters: e() uses n.get(0) and n.get(1) as the two single-player
		// teleport buttons, and n.get(2) receives the hover text below.
		n.add(new EduGuiButton(3, nextTextFieldX,  m / 2 - 60 +  40, textFieldSize, 20, tr.a("MinecraftEdu.EduUserControlGuiMain.TeleportMeToHim"))); //tp me to the selected player
		n.add(new EduGuiButton(6, nextTextFieldX,  m / 2 - 60 +  114, textFieldSize, 20, tr.a("MinecraftEdu.EduUserControlGuiMain.TeleportStudentsToMe"))); //teleport all players to you
		n.get(0).l = false;
		n.get(1).l = false;
		
		groupSelectorList.add(new EduGuiButton(4, l / 2 - 15,  m / 2 +  4, 20, 20, "^"));
		groupSelectorList.add(new EduGuiButton(5, l / 2 - 15,  m / 2 +  26, 20, 20, "v"));
		groupSelectorList.get(0).l = true;
		groupSelectorList.get(1).l = true;

        textFieldList.add(0, new EduGuiTextField(this, fontRenderer, nextTextFieldX  - 189, nextTextFieldY,  149,  15, ""));
        
		textFieldList.get(0).helpText = tr.a("MinecraftEdu.EduUserControlGuiMain.SelectPlayer");
		
		// Focusing the filter field at once means typed keys go to the filter rather than to the
		// key-binding check in a(char, int).
		textFieldList.get(0).setFocused(true);

		n.get(2).setHoveringText( l / 2, 5,
				tr.a("MinecraftEdu.EduUserControlGuiMain.HoverTeleportStudentsToMe"),
				0xffffff);
		
		refreshPlayerList();
    }

	/** Calls action performed for the provided control.*/
	@Override
    protected void a(bcb guibutton)
	{	
		if (guibutton.k == 2)
		{
			// Button 2 puts selectedPlayer first and the local alias second; button 3 below swaps
			// the order.
			k.h.a("/tp " + selectedPlayer + " " + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
		}
		else if (guibutton.k == 3)
		{
			k.h.a("/tp " + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias() + " " + selectedPlayer);
		}
		else if (guibutton.k == 4)
		{
			// Changing page clears the selection, because the selected player's button may not be
			// on the new page.
			selectedPlayer = "";
			curGroup--;
			refreshPlayerList();
		}
		else if (guibutton.k == 5)
		{
			selectedPlayer = "";
			curGroup++;
			refreshPlayerList();
		}
		else if (guibutton.k == 6)
		{
			commandTeleportStudentsToMe(k.h);
		}
	}
	
	/**
	 * Static, so other code can send the same command through any bjk without opening this screen.
	 */
	public static void commandTeleportStudentsToMe(bjk entity)
	{
		entity.a("/eduteleport teleportstudentstome " + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
	}
	
	/** Draws the background. */
	@Override
    protected void drawGuiBackground(float par1)
    {
		int xSize = 255;
		int ySize = 166;
		
		GL11.glColor4f(1, 1, 1, 1);
		
		//get background
		this.k.L.a(new bqx("veltavel_textures/gui/EduAdminMenuNoLogo.png"));
		
		int left = (l - xSize) / 2;
        int top = (m - ySize) / 2;
        
        //Draw three frames needed to stitch in and out screen buttons together
        b(left - 50, top, 0, 0, xSize, ySize);
        b(left, top, 0 + 5, 0, xSize, ySize);
      
        //draw the right of the GUI
        b(left + 50, top, 0 + 5, 0, xSize - 5, ySize);
    }

    /** Renders the screen after the background is drawn.*/
	@Override
    public void a(int par1, int par2, float par3)
    {
        super.a(par1, par2, par3);

        //draw text field
        for (int i = 0; i < textFieldList.size(); i++)
        {
        	textFieldList.get(i).drawTextBox(par1, par2);
        }
        groupSelectorList.get(0).a(k, par1, par2);
        groupSelectorList.get(1).a(k, par1, par2);

        //if buttonpressed, render different colour background

        for (int i = 0; i < playerButtons.size(); i++)
        {
        	// The texture is chosen again on every frame, because refreshPlayerList recreates the
        	// buttons with the default texture.
        	if (playerButtons.get(i).j.equals(selectedPlayer))
        	{
        		playerButtons.get(i).buttonTextureFile = "veltavel_textures/gui/EduButtonSelected.png";
        	}
        	else
        	{
        		playerButtons.get(i).buttonTextureFile = "veltavel_textures/gui/EduAdminGuiButtons.png";
        	}
        	//button selection
        	
        	playerButtons.get(i).a(k, par1, par2);
        }
        
        
        // Tooltips are drawn after all buttons so they sit on top.
        EduToolTip.renderToolTipAndClear(this);
    }
    
    @Override
    public void e()
    {
		if (curListInterval > refreshPlayerListInterval)
		{
			curListInterval = 0;
			refreshPlayerList();
		}
		else
		{
			curListInterval++;
		}
		
		
		
		if (curGroup == 0)
		{
			groupSelectorList.get(0).l = false;
		}
		else
		{
			groupSelectorList.get(0).l = true;
		}
		// playerListSize holds the last valid index (length - 1), not the count.
		int playerListSize = getPlayerList().length - 1;
		
		if (textFieldList.get(0).getText() != null && textFieldList.get(0).getText().equals("") == false)
		{
			playerListSize  = getFilteredPlayerList().length - 1;
		}
		else
		{
			playerListSize  = getPlayerList().length - 1;
		}
		
		
		// Example: with 9 matching players the last index is 8; on page 1, 2*4 = 8 is not > 8, so
		// the down arrow stays on; on page 2, 12 > 8 turns it off.
		if ((curGroup + 1) * maxGroupSize > playerListSize)
		{
			groupSelectorList.get(1).l = false;
		}
		else
		{
			groupSelectorList.get(1).l = true;
		}
		
		// Checks against the unfiltered list, so a selection stays usable even if it no longer
		// matches the filter text.
		boolean foundPl = checkDoesPlayerExist(selectedPlayer);
		
		if (foundPl)
		{
			n.get(0).l = true;
			n.get(1).l = true;
		}
		else
		{
			n.get(0).l = false;
			n.get(1).l = false;
		}
		
        for (int i = 0; i < textFieldList.size(); i++)
        {
        	EduGuiTextField curTxt = textFieldList.get(i);
        	curTxt.updateCursorCounter();
        }
    }
    
    /** Fired when a key is typed (except F11 who toggles full screen). This is the equivalent of
     * KeyListener.keyTyped(KeyEvent e). Args : character (character on the key), keyCode (lwjgl Keyboard key code).*/
	@Override
    protected void a(char par1, int par2)
    {
		if (par2 == 1)  //esc key
		{
			EduClientSettings.getS().eduGuiVisible = false;
			
			k.a(null);
			// give focus back to the game
			k.l();
		}
		
		if (par1 == 42 && par2 == 100) //debug key
		{
			return;
		}			
		
		// Any key that reaches this point clears the selection.
		selectedPlayer = "";
		
		boolean textfieldselected = false;
		for (int i = 0; i < textFieldList.size(); i++)
        {
			if (textFieldList.get(i).isFocused == true)
			{
				textFieldList.get(i).textboxKeyTyped(par1, par2);
				textfieldselected = true;
				// Typing into the filter resets to the first page so the narrowed list starts from
				// its first match.
				curGroup = 0;
			}
        }
		
		
		if (textfieldselected == false)
		{
			// The users key binding closes the GUI only when no field has focus; otherwise the key
			// is just text.
			if (par2 == EduKeyBindings.getS().keyBindEduGuiUsers.i())
			{
				EduAccessHelperClient.closeEduGui(k);
				return;
			}
			
			super.a(par1, par2);
		}

    	// Runs after every handled key so the buttons match the new filter text at once.
    	refreshPlayerList();
    }
	
	private void refreshPlayerList()
	{
		int buttonX = l / 2 - 170;
		int buttonY =  m / 2 - 40;
		boolean filterList = true;
		
		if (textFieldList.get(0).getText() == null || textFieldList.get(0).getText().equals(""))
		{
			filterList  = false;
		}
		
		playerButtons.clear();
		String[] playerList = getPlayerList();
		new ArrayList<String>(Arrays.asList(playerList));
		String curPlayer = "";
		
		if (filterList)
		{
			playerList = null;
			playerList = getFilteredPlayerList();
		}
		
		for (int i = 0; i < maxGroupSize; i++)
		{
  			// Slots past the end of the list are skipped, so the last page can hold fewer than
  			// four buttons.
  			if (curGroup * maxGroupSize + i <= playerList.length - 1)
  			{
  				curPlayer = playerList[(curGroup * maxGroupSize) + i];
  				
  				// The local player's own alias is never given a button, which can also leave a
  				// page with fewer than four entries.
  				if (curPlayer != null && curPlayer.equals(EduClientSettings.getS().clientPlayerSettings.getPlayerAlias()) == false)
  				{
  	  				if (filterList == false)
  	  				{
  	  					// buttonY is increased before use, so the first button sits at m / 2 - 18
  	  					// and each later one 22 pixels lower; the button id is the slot number 0
  	  					// to 3.
  	  					playerButtons.add(new EduGuiButton(i, buttonX, buttonY += 22, 150, 20, curPlayer));
  	  				}
  	  				else
  	  				{
  	  					// Case-insensitive prefix match on the filter text, e.g. filter "al" keeps
  	  					// "Alex".
  	  					if (curPlayer.toLowerCase().startsWith(textFieldList.get(0).getText().toLowerCase()))
  	  	  				{
  	  		  				playerButtons.add(new EduGuiButton(i, buttonX, buttonY += 22, 150, 20, curPlayer));
  	  	  				}
  	  				}
  				}
  				
  			}  		
		}
	}
	
	private String[] getPlayerList()
	{
		
		if (debug)
		{
			// Debug mode returns ten fixed names, player0 to player9, instead of reading
			// netHandler.
			int playerListSize = 10;
			
			String[] debugList = new String[playerListSize];
			
			for (int i = 0; i < playerListSize; i++)
			{
				debugList[i] = "player" + i;
			}
			
	  		if (debugList.length != playerListSize)
	  			debugList = null;
			
			if (debugList != null)
				return debugList;
		}
		
		bjb netHandler = this.k.h.a;
		List players = netHandler.b;
		int playerListSize = netHandler.c;
  		
  		List<String> arList = new ArrayList<String>();
  		
  		// Walks indices 0 to netHandler.c inclusive but stops at players.size(), so it collects
  		// field a of the first min(c + 1, size) entries.
  		for(int i = 0; i <= playerListSize; i++)
  		{
  			if (i < players.size())
  			{
  				bjl playerInfo = (bjl)players.get(i);
  				arList.add(playerInfo.a);
  			}
  		}

  		String[] returnList = arList.toArray(new String[arList.size()]);
  		
  		return returnList;
	}
	
	private String[] getFilteredPlayerList()
	{
  		String[] playerList = getPlayerList();

  		List<String> playerArList = new ArrayList<String>(Arrays.asList(playerList));
  		
  		String element = "";
  		String textfield = textFieldList.get(0).getText().toLowerCase();
  		
  		Iterator<String> itr = playerArList.iterator();
  		
  		while (itr.hasNext())
  		{
  		  	// Only the lowercased copy is tested; removal through the iterator drops the original
  		  	// name, so the result keeps its original case.
  		  	element = itr.next().toLowerCase();
  		  	
  	  		if (element != null)
  	  		{
  	  			if (element.startsWith(textfield) == false)
  	  			{
  	  				itr.remove();
  	  			}
  		  	}
  		}

		String[] returnList= playerArList.toArray(new String[playerArList.size()]);
		
		return returnList;
	}
	
	private boolean checkDoesPlayerExist(String playerName)
	{
		
		boolean foundPl = false;
		
		String[] playerList = getPlayerList();
		
		if (playerList.length == 0)
		{
			return false;
		}
		
		for (String player:playerList)
		{
			// The match is exact and case-sensitive, unlike the filter; the loop keeps going after
			// a match but the result is the same.
			if (player != null && playerName != null && player.equals(playerName))
			{
				foundPl = true;
			}
		}
		
		return foundPl;
	}
    
	/**
	 * Fired when a mouse button is clicked.
	 * First param is the mouse X and second is Mouse Y. The last value is the mouse button that was clicked.
     */
	@Override
    protected void a(int par1, int par2, int par3)
    {
        super.a(par1, par2, par3);
        
        if (par3 == 0)
        {
        	// Only the left button (par3 == 0) can activate a tab, and a hit tab returns early, so
        	// the other controls below ignore that click.
        	for (int i = 0; i < tabList.size(); i++)
        	{
        		bcb guibutton = (bcb)tabList.get(i);
        		

        		
        		if (guibutton.c(this.k, par1, par2))
        		{
        			this.a_2 = guibutton;
        			
        			EduAccessHelperClient.playClickSound();
        			this.actionPerformedTab(guibutton);
        			
        			return;
        		}
        	}
        }
        
        if (groupSelectorList.get(0).c(this.k, par1, par2))
        {
        	EduAccessHelperClient.playClickSound();
        	// Arrow clicks go through a(bcb) with ids 4 and 5, reusing its page-change logic.
        	a(groupSelectorList.get(0));
        }
        
        if (groupSelectorList.get(1).c(this.k, par1, par2))
        {
        	EduAccessHelperClient.playClickSound();
        	a(groupSelectorList.get(1));
        }
        
        // If several buttons report a hit, the last one in the list sets the selection.
        for (int i = 0; i < playerButtons.size(); i++)
        {
            if (playerButtons.get(i).c(this.k, par1, par2))
            {

            	selectedPlayer = playerButtons.get(i).j;
            }
        }
       
        for (int i = 0; i < textFieldList.size(); i++)
        {
        	// Every text field gets the click so each can update its own focus.
        	textFieldList.get(i).mouseClicked(par1, par2, par3);
        }
    }
}
