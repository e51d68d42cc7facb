/*
 * Shows and edits one page of a multi-page message as a stack of maxRows+1 bcd entries, with the
 * page held in message as row strings joined by "<br>". b() lays out buttons and entries around
 * the screen centre and fills the rows from message through splitMessageToLines. The key handler,
 * paste and getTextFromTextFields each rebuild message from the rows, so message stays in step
 * with what was typed. Buttons send the page to the server as an EduDialogMessage, copy or paste
 * through the system clipboard, or move pages by sending the current text and then a request for
 * the neighbouring page. Editing, paste and the extra buttons are offered only when isAdmin or
 * canStudentUse is true. Clicking a word that getURI accepts hands it to a bcu with id 0, and the
 * a(boolean,int) callback then opens the stored clickedURI through java.awt.Desktop.
 */
package veltavel.client;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import veltavel.EduAccessHelperClient;
import veltavel.forgemod.network.EduDialogMessage;
import veltavel.forgemod.network.EduNetworkUtils;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.bam;
import unnamed.bao;
import unnamed.bcb;
import unnamed.bcd;
import unnamed.bcu;
import unnamed.bcv;
import unnamed.bdw;
import unnamed.bqx;
import unnamed.de;

public class EduDialogMessageGui extends bdw implements bcv
{
	/**
	 * Whole page text: one segment per row, separated by "<br>". It is what the save, page and
	 * settings buttons send to the server.
	 */
	private String message;
	/**
	 * Dotted string; the settings button splits it on "." and needs at least three parts.
	 */
	private String location;
	private int updateCounter;
	protected List<EduGuiButton> buttonList = new ArrayList<EduGuiButton>();
	private List<bcd> textFieldList = new ArrayList<bcd>();
	/**
	 * Zero-based; the label drawn at the top shows currentPage + 1 over maxPages.
	 */
	private int currentPage = 0;
	private int maxPages = 0;
	/**
	 * Together with EduClientSettings isAdmin, decides whether keys, paste and row clicks are
	 * handled at all.
	 */
	private boolean canStudentUse;
	private int startMouseX;
	private int startMouseY;
	de translator = de.a();
	private EduGuiButton buttonSettings;
	private URI clickedURI = null;
	public static final Pattern pattern = Pattern.compile("^(?:(https?)://)?([-\\w_\\.]{2,}\\.[a-z]{2,4})(/\\S*)?$");
	/**
	 * Characters per row: passed to f(...) for each entry, used as the column at which typing
	 * wraps, as the paste slice size and as the base of the remaining-count display.
	 */
	private final int MAX_ROW_LENGTH = 35;
	protected int maxWidth = MAX_ROW_LENGTH;
	/**
	 * b() creates maxRows + 1 = 12 entries, and splitMessageToLines compares the "<br>" count
	 * against this.
	 */
	protected int maxRows = 11;
	private String[] textSplit = new String[maxRows];
	/**
	 * "value" is replaced by maxWidth, giving (?<=\G.{35}), which splits after every 35
	 * characters: an 80-character text becomes pieces of 35, 35 and 10.
	 */
	private String splitRegex = "(?<=\\G.{value})";
	private EduToolTip tooltip = new EduToolTip();
	
	//Button textures
	private String buttonTextureFile = "veltavel_textures/gui/EduInformationBlockButtons.png";
	
	/**
	 * Kept apart from the list lookups so the draw method can place the arrow icons at these
	 * buttons' h and i positions.
	 */
	EduGuiButton backButton;
	EduGuiButton forwardButton;
			
	/**
	 * Only stores the values; the entries are created later in b(), which needs l and m to be set
	 * by a(bao,int,int) first.
	 */
	public EduDialogMessageGui(String message, String location, int currentPage,int maxPages, boolean canStudentUse)
	{
		this.updateCounter = 0;
		this.message = message;
		this.location = location;
		this.currentPage = currentPage;
		this.maxPages = maxPages;
		this.canStudentUse = canStudentUse;
	}

	/**
	 * Fills the rows in one of two ways. With fewer than maxRows "<br>" markers the message is cut
	 * into fixed 35-character pieces; otherwise it is split on "<br>" and each row gets its own
	 * segment. Any exception, including running past the entry list, is caught and ends the fill,
	 * leaving the remaining rows as they are.
	 */
	private void splitMessageToLines() 
	{
		String temp[] = new String[9];
		boolean exitLoop = false;
		
		try
		{
			if (StringUtils.countMatches(message,"<br>")<maxRows)
			{
				textSplit = message.split(splitRegex.replace("value", Integer.toString(maxWidth)));
				
				for (int m = 0; m<textSplit.length; m++)
				{
					// Trims trailing spaces: the walk from the end stops at the first non-space
					// and cuts after it, so "ab  " becomes "ab"; a piece of only spaces reaches
					// index 0 and becomes "".
					for (int strIndex = textSplit[m].length() - 1; strIndex >= 0; strIndex--) 
					{
						exitLoop = false;
						
						if (textSplit[m].charAt(strIndex) != ' ') 
						{
							textSplit[m] = textSplit[m].substring(0,strIndex + 1);
							exitLoop = true;
						}
						
						if (exitLoop)
							break;
						
						if (strIndex == 0) 
							textSplit[m] = "";
					}	
					
					// More pieces than entries makes get(m) throw, and the outer catch ends the
					// loop.
					textFieldList.get(m).a(textSplit[m]);
				}
			}
			else
			{
				// String.split drops trailing empty strings, so there may be fewer lines than
				// entries; the inner catch skips each missing one and carries on with the next
				// row.
				String[] lines = message.split("\\<br\\>");
				for (int n = 0; n < textFieldList.size(); n++) 
				{
					try
					{
						textFieldList.get(n).a(lines[n]);
					}
					catch (Exception e)
					{
						
					}
				}
			}
		}
		catch (Exception e)
		{
			
		}
	}
	
	/**
	 * Gets the index of the currently focused text field
	 * @return Index of focused text field
	 */
	private int getFocusedTextfield()
	{
		for (int i = 0; i< textFieldList.size(); i++)
		{
			if (textFieldList.get(i).l())
				return i;
		}
		// Falls back to 0 when no entry's l() is true, so the key handler then works on the first
		// row.
		return 0;
	}
	
	/**
	 * Checks if any form the text fields is focused
	 * @return True if any is focused, false otherwise
	 */
	private boolean isAnyTextfieldFocused() 
	{
		for (int i = 0; i<textFieldList.size(); i++)
		{
			if (textFieldList.get(i).l())
				return true;
		}
		return false;
	}


	/**
	 * Rebuilds every button and entry, positioned relative to the screen centre (l / 2, m / 2),
	 * then refills the rows from message. It is also called from a(bao,int,int) after a resize.
	 */
	public void b()
	{
		EduClientSettings.getS().eduGuiVisible = true;
		Keyboard.enableRepeatEvents(true);
		this.buttonList.clear();
		this.textFieldList.clear();
		int nextTextFieldX = (this.l / 2 - 40);
		int nextTextFieldY = this.m / 2;

		if (!EduClientSettings.getS().isAdmin && !canStudentUse)
		{
			this.buttonList.add(new EduGuiButton(0, nextTextFieldX , this.m / 2 + 63, 60, 20, this.translator.a("MinecraftEdu.EduDialogMessageGui.Close"),buttonTextureFile));
			this.buttonList.get(0).setTextureRenderPositions(200, 0);
			
			// Read-only view: ids 1 and 2 are placed 10000 pixels down and get l = false. Adding
			// them keeps the back and forward buttons at list indices 3 and 4, which the get(3)
			// and get(4) lookups below and in e() rely on.
			for (int i = 1; i <= 2; i++)
			{
				this.buttonList.add(new EduGuiButton(i, nextTextFieldX , this.m / 2 + 10000, 60, 20, this.translator.a("")));
				this.buttonList.get(i).l = false;
			}
		}
		else
		{
			this.buttonList.add(new EduGuiButton(0, nextTextFieldX - 21, this.m / 2 + 64, 100, 20, this.translator.a("MinecraftEdu.EduDialogMessageGui.Save"),buttonTextureFile));
			this.buttonList.get(0).setHoveringText(l/2, 2,de.a().a("MinecraftEdu.EduDialogMessageGui.HoverSave"),16777215);
			this.buttonList.get(0).setTextureRenderPositions(200, 0);
			
			this.buttonList.add(new EduGuiButton(1, nextTextFieldX + 80 , this.m / 2 + 64, 20, 20, this.translator.a(""),buttonTextureFile));
			this.buttonList.get(1).setHoveringText(l/2, 2,de.a().a("MinecraftEdu.EduDialogMessageGui.HoverCopy"),16777215);
			this.buttonList.get(1).setTextureRenderPositions(200, 0);
			
			this.buttonList.add(new EduGuiButton(2, nextTextFieldX + 101 , this.m / 2 + 64, 20, 20, this.translator.a(""),buttonTextureFile));
			this.buttonList.get(2).setHoveringText(l/2,2,de.a().a("MinecraftEdu.EduDialogMessageGui.HoverPaste"),16777215);
			this.buttonList.get(2).setTextureRenderPositions(200, 0);
			
			if (EduClientSettings.getS().isAdmin)
			{
				// Kept outside buttonList, so the mouse handler and the draw method test and draw
				// it on their own, and only when it is not null.
				this.buttonSettings = new EduGuiButton(5, nextTextFieldX + 122 , this.m / 2 + 64, 20, 20, "",buttonTextureFile);
				this.buttonSettings.setTextureRenderPositions(200, 0);
				this.buttonSettings.setHoveringText(l/2,2,de.a().a("MinecraftEdu.EduDialogMessageGui.HoverOptions"),16777215);
				this.buttonSettings.isSelected = false;
			}
		}

		this.backButton = new EduGuiButton(3, this.l / 2 - 148, this.m / 2 - 25, 20, 20, translator.a(""),buttonTextureFile);
		this.backButton.setTextureRenderPositions(200, 0);
		this.buttonList.add(backButton);

		this.forwardButton = new EduGuiButton(4, this.l / 2 + 116, this.m / 2 - 25, 20, 20, translator.a(""),buttonTextureFile);
		this.forwardButton.setTextureRenderPositions(200, 0);
		this.buttonList.add(forwardButton);
		
		if (currentPage == 0)
			this.buttonList.get(3).l = false;
		
		// Forward stays off past the last page for read-only users. For editors it is off on the
		// last page while the text, ignoring "<br>", is empty: with maxPages 3 and currentPage 2,
		// 2 + 1 >= 3, so an empty page cannot open a fourth. e() recomputes this every tick as
		// message changes.
		if ((!EduClientSettings.getS().isAdmin && !canStudentUse) && (currentPage + 1) >= this.maxPages)
		{
			this.buttonList.get(4).l = false;
		}
		else if ((currentPage + 1) >= this.maxPages && this.message.replace("<br>", "").isEmpty())
		{
			this.buttonList.get(4).l = false;
		}
		else
		{
			this.buttonList.get(4).l = true;
		}
		int tempheight = 0;
		
		// Entries sit at x = l/2 - 115, width 220, height 12. Since tempheight goes 0, -12, -24,
		// row i lands at y = m/2 - 83 + 12 * i. openLink and renderToolTipIfLink depend on this
		// spacing and top edge.
		for (int i = 0; i<maxRows+1; i++)
		{
			textFieldList.add(new bcd(EduAccessHelperClient.getFontRenderer(), this.l / 2 - 115, this.m / 2 - 83 - tempheight, 220, 12));
			textFieldList.get(i).f(MAX_ROW_LENGTH);
			tempheight = tempheight - 12;
		}
		// Runs only after the entries exist, because it writes into them by index.
		splitMessageToLines();
	}

	/**
	 * Dispatches on the button id k: 0 save, 1 copy, 2 paste, 3 back, 4 forward, 5 settings.
	 */
	protected void a(bcb guibutton)
	{
		if (guibutton.k == 0)
		{
			// Rebuilds message from the rows so the save carries the latest edits, then clears
			// eduGuiVisible before the two calls on this.k.
			this.message = getTextFromTextFields();
			
			EduNetworkUtils.sendToServer(new EduDialogMessage(this.message, this.location, this.currentPage, this.maxPages));
			EduClientSettings.getS().eduGuiVisible = false;	
			this.k.a(null);
			this.k.l();
		}
		else if (guibutton.k == 1)
		{
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Clipboard clipboard = toolkit.getSystemClipboard();
			// The copied text has every row joined by "<br>", empty rows included, so a later
			// paste can split it back into rows.
			StringSelection strSel = new StringSelection(getTextFromTextFields());
			clipboard.setContents(strSel, null);
		}
		else if (guibutton.k == 2)
		{
			//Paste
			Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable clipboardContents = systemClipboard.getContents(null);
			if (clipboardContents != null)
			{
				try
				{
					if (clipboardContents.isDataFlavorSupported(DataFlavor.stringFlavor))
					{
						// Line breaks are stripped; only "<br>" separates rows in pasted text.
						String returnText = ((String) clipboardContents.getTransferData(DataFlavor.stringFlavor)).replaceAll("(\\r|\\n)", "");
						int slicesWritten = 0;
						int index = getFocusedTextfield();
						boolean searchingEmptyField = true;
						
						// Pasting starts at the focused row, moves down to the first empty row,
						// and then writes one of two ways: "<br>" segments one per row, or plain
						// text in 35-character slices.
						String[] split = returnText.split("\\<br\\>");
						
						//Check for empty lines after the current Line
						
						for (int i = 0; i < textFieldList.size(); i++)
						{
							// Stops once index runs past the last row.
							if (index > (textFieldList.size()-1))
								break;
							
							try
							{
								if (searchingEmptyField)
								{
									// On the first pass only, index moves from the focused row
									// down past each non-empty row. If none is empty, index
									// reaches the list size, get(index) throws, and the catch
									// breaks without writing.
									index+=i;
									for (int j = getFocusedTextfield(); j< textFieldList.size(); j++)
									{
										if (textFieldList.get(j).b().isEmpty())
										{
											searchingEmptyField = false;
											break;
										}		
										index++;
									}
								}
						
								// Segment mode, e.g. "a<br>b" with row 2 focused and empty: "a"
								// goes to row 2 and "b" to row 3. At i = 2 the segments are used
								// up, so b(true) is called on row 3 and the loop ends.
								if (split.length>1)
								{
									if (i>=split.length)
									{		
										textFieldList.get(index-1).b(true);
										message = this.getTextFromTextFields();
										break;
									}
									split[i] = split[i].replace("<br>", "");
									textFieldList.get(index).a(split[i]);
								}
								else
								{
									// Slice mode, e.g. 80 characters pasted into empty row 0:
									// slices 0-35 and 35-70 go to rows 0 and 1. At i = 2,
									// substring(70, 105) throws and the catch writes the remaining
									// 10 characters.
									textFieldList.get(index).a(returnText.substring(i*MAX_ROW_LENGTH,(i*MAX_ROW_LENGTH)+ MAX_ROW_LENGTH));
									slicesWritten++;
								}
								index++;
							}
							catch (Exception e)
							{
								if (index >= textFieldList.size())
									break;
								
								// The remainder starts after the slices already written:
								// slicesWritten * 35 characters in.
								String lastBit = returnText.substring(slicesWritten*MAX_ROW_LENGTH, returnText.length());
								
								textFieldList.get(index).a(lastBit);
								//For more then 35 chars there will be more then one line
								
								textFieldList.get(index).b(true);
								textFieldList.get(index).e();
								
								if ((lastBit.length()>MAX_ROW_LENGTH) && (index<(textFieldList.size()-1)))
								{
									textFieldList.get(index+1).a(lastBit.substring(MAX_ROW_LENGTH,lastBit.length()));
									textFieldList.get(index+1).b(true);
									textFieldList.get(index+1).e();
								}	
								
								textFieldList.get(index).b(true);
								textFieldList.get(index).e();
								
								
								message = getTextFromTextFields();
								break;
							}
						}
						message = getTextFromTextFields();
					}
				}
				catch (UnsupportedFlavorException ufe)
				{
					ufe.printStackTrace();
				}
				catch (IOException ioe)
				{
					ioe.printStackTrace();
				}
			}
		}
		else if (guibutton.k == 3)
		{
			//Back button
			if (this.currentPage == 0)
				return;
			
			// Sends the current page's text first, then the request for the previous page with
			// flag false, in that order.
			EduNetworkUtils.sendToServer(new EduDialogMessage(this.message, this.location, this.currentPage, this.maxPages));
			EduNetworkUtils.sendToServer(new EduDialogMessage(this.location, this.currentPage - 1, false, canStudentUse));
		}
		else if (guibutton.k == 4)
		{
			//Forward 
			if (((currentPage + 1) >= this.maxPages) && !EduClientSettings.getS().isAdmin && !canStudentUse)
				return;
			
			EduNetworkUtils.sendToServer(new EduDialogMessage(this.message, this.location, this.currentPage, this.maxPages));
			// Same order as back: the current text first, then the request for the next page with
			// flag true.
			EduNetworkUtils.sendToServer(new EduDialogMessage(this.location, this.currentPage + 1, true, canStudentUse));
		}
		else if (guibutton.k == 5)
		{
			//Open dialog settings
			try
			{
				// Needs at least three dot-separated parts. "a.b.c" gives "/edudialogblock
				// openDialogGuiSettings a b c"; fewer parts make split[2] throw, and the catch
				// prints the location to chat instead.
				String[] split = this.location.split("\\.");
				String cmdStart = "/edudialogblock openDialogGuiSettings ";
				this.k.h.a(cmdStart + split[0] + " " + split[1] + " " + split[2]);
				EduNetworkUtils.sendToServer(new EduDialogMessage(this.message, this.location, this.currentPage, this.maxPages));
			}
			catch (Exception e)
			{
				EduAccessHelperClient.printChatMessageForPlayer("Could not split location: " + this.location);
				e.printStackTrace();
			}

		}
	}

	/**
	 * Reaches java.awt.Desktop by reflection, calling getDesktop and then browse. Any Throwable, a
	 * null uri included, is printed and swallowed.
	 */
	private void openURI(URI uri)
	{
		try
		{
			Class desktopClass = Class.forName("java.awt.Desktop");
			Object desktop = desktopClass.getMethod("getDesktop").invoke((Object)null);
			desktopClass.getMethod("browse", new Class[]{URI.class}).invoke(desktop, new Object[]{uri});
		}
		catch (Throwable throwable)
		{
			throwable.printStackTrace();
		}
	}

	protected void a(int mouseX, int mouseY, int mouseButton)
	{
		// Runs on every click, whatever the button and whether or not the user can edit, so links
		// work in the read-only view too.
		this.openLink();
		
		if (EduClientSettings.getS().isAdmin || canStudentUse)
		{
			// Rows receive the click only when the page is editable.
			for (int m = 0; m < textFieldList.size(); m++)
			{
				textFieldList.get(m).a(mouseX,mouseY,mouseButton);
			}
		}
		
		if (mouseButton == 0)
		{
			for (int i = 0; i < this.buttonList.size(); i++)
			{
				EduGuiButton guibutton = this.buttonList.get(i);
				
				if (guibutton.c(this.k, mouseX, mouseY))
				{
					// Each button whose c(...) hit test passes is recorded in a_2, plays the click
					// sound and is dispatched to a(bcb).
					this.a_2 = guibutton;
					EduAccessHelperClient.playClickSound();
					this.a(guibutton);
				}
			}
			if (this.buttonSettings != null)
			{
				if (this.buttonSettings.c(this.k, mouseX, mouseY))
					this.a(this.buttonSettings);
			}
		}
	}

	/**
	 * Callback for the bcu created in openLink, which passes id 0. A true flag opens clickedURI;
	 * either way clickedURI is cleared and this.k.a(this) is called.
	 */
	public void a(boolean par1, int par2)
	{
		if (par2 == 0)
		{
			if (par1)
				this.openURI(this.clickedURI);

			this.clickedURI = null;
			this.k.a(this);
		}
	}

	public URI getURI(String url)
	{
		String s = url;

		if (s == null)
			return null;
		else
		{
			Matcher matcher = pattern.matcher(s);

			if (matcher.matches())
			{
				try
				{
					String s1 = matcher.group(0);

					if (matcher.group(1) == null)
						s1 = "http://" + s1;

					return new URI(s1);
				}
				catch (URISyntaxException urisyntaxexception)
				{
					return null;
				}
			}
			else
				return null;
		}
	}

	/**
	 * b() recreates every entry from message, so after a resize the rows show only what message
	 * held at that point.
	 */
	public void a(bao minecraft, int width, int height)
	{
		this.k = minecraft;
		this.l = width;
		this.m = height;
		this.buttonList.clear();
		this.b();
	}

	protected void a(char typedChar, int keyCode)
	{			
		//Control if the gui is editable
		if (!EduClientSettings.getS().isAdmin && !canStudentUse)
			return;
		
		// Nothing reads this flag afterwards.
		boolean textareaselected = false;

		int index = getFocusedTextfield();
		// Cursor column of the focused row, carried over when Up, Down or Return moves to another
		// row.
		int cursorPos = textFieldList.get(index).h();
		
		//Check for up/down
		if (keyCode == 200)
		{	
			//Arrow Up go to line above
			if (index>0)
			{
				textFieldList.get(index).b(false);
				textFieldList.get(index-1).b(true);
				textFieldList.get(index-1).e(cursorPos);
			}
			return;
		}
		else if (keyCode == 208)
		{
			//Arrow Down go to line below
			if (index<textFieldList.size()-1)
			{
				textFieldList.get(index).b(false);
				textFieldList.get(index+1).b(true);
				textFieldList.get(index+1).e(cursorPos);
			}
			return;
		}
		
		//Check for left/right
		if ((keyCode == 203) && (textFieldList.get(index).h() == 0) && index>0)
		{
			//Arrow left left at the beginning of a line go to the line before
			textFieldList.get(index).b(false);
			textFieldList.get(index-1).b(true);
			textFieldList.get(index-1).e();
			return;
		}
		else if ((keyCode == 205) && (textFieldList.get(index).h() == MAX_ROW_LENGTH) && index<textFieldList.size()-1)
		{
			//Arrow Right go to the line below, but not for the last line
			textFieldList.get(index).b(false);
			textFieldList.get(index+1).b(true);
			textFieldList.get(index+1).d();
			return;
		}
		
		//Check for Return/Bcakspace/Del
		//Return
		if (keyCode == 28)
		{
			// Return only moves to the next row and returns without passing the key on; no
			// character is inserted, so rows stay separate and are joined by "<br>" only when
			// message is rebuilt.
			if (index<textFieldList.size()-1)
			{
				textFieldList.get(index).b(false);
				textFieldList.get(index+1).b(true);
				textFieldList.get(index+1).e(cursorPos);
			}
			return;
		}
		
		//BcakSpace 
		else if (keyCode == 14)
		{
			// Unlike the moves above, this does not return, so the key still reaches every entry
			// in the loop below.
			if (cursorPos==0 && index>0)
			{
				textFieldList.get(index).b(false);
				textFieldList.get(index-1).b(true);
				textFieldList.get(index-1).e();
			}
		}
		
		// Wrap text if the line is full and go to the next line
		if (keyCode != 203 && keyCode != 14 && keyCode != 211 && textFieldList.get(index).h() == MAX_ROW_LENGTH && index < textFieldList.size()-1) 
		{
			int startIndex = textFieldList.get(index).b().lastIndexOf(' ', MAX_ROW_LENGTH);
			if(startIndex == -1)
			{
				textFieldList.get(index).b(false);
				textFieldList.get(index+1).b(true);
			}
			else if(textFieldList.get(index + 1).b().isEmpty()) 
			{
				String wordToMove = textFieldList.get(index).b().substring(startIndex+1,MAX_ROW_LENGTH);
				String lineToLeave = textFieldList.get(index).b().substring(0,startIndex);

				textFieldList.get(index).a(lineToLeave);
				textFieldList.get(index).b(false);
				textFieldList.get(index+1).a(wordToMove);
				textFieldList.get(index+1).b(true);
			}
		}
		
		// Every entry gets the key through a(char,int), and message is rebuilt from the rows after
		// each one, so it includes this keystroke's effect.
		message = "";
		
		for (int m = 0; m < textFieldList.size();m++)
		{
			textFieldList.get(m).a(typedChar,keyCode);
			
			if (m!=0)
				this.message = this.message + "<br>" +textFieldList.get(m).b();
			else
				this.message = this.message + textFieldList.get(m).b();
			
			textareaselected = true;
		}
	}
	
	/**
	 * Takes all the texts from the text fields and returns them as one string.
	 * @return Texts of all text fields joined with &lt;br&gt;
	 */
	private String getTextFromTextFields() 
	{
		// Any literal "<br>" inside a row is removed first, so it cannot be mistaken for a
		// separator. The result always has one segment per entry: 12 rows give 11 "<br>" even when
		// most rows are empty, e.g. "a<br>b<br><br>...". Also overwrites message as a side effect.
		this.message = "";
		String helperString = "";
		//Go through all text fields and append them to a string
		for (int i = 0; i < textFieldList.size(); i++) 
		{
			helperString = textFieldList.get(i).b().replace("<br>", "");

			if (i != 0)
				this.message = this.message + "<br>" + helperString;
			else
				this.message = this.message + helperString;
		}

		return this.message;
	}

	private void openLink()
	{
		// Raw Mouse coordinates are scaled by l / this.k.d and l / this.k.e, and Y is flipped
		// against m, to get GUI positions.
		int mouseX = Mouse.getX() * this.l / this.k.d;
		int mouseY = this.m - Mouse.getY() * this.m / this.k.e - 1;

		int leftX = this.l / 2 - 115;
		int rightX = (this.l / 2 - 115) + 220;
		int topY = this.m / 2 - 83;
		// The hit box covers the 12 rows: 220 wide from l/2 - 115, and 144 = 12 rows * 12 pixels
		// tall from m/2 - 83.
		int bottomY = (this.m / 2 - 83) + 144;
		
		if (mouseX > leftX && mouseX < rightX && mouseY > topY && mouseY < bottomY)
		{
			// Row under the pointer: mouseY 30 pixels below the top edge gives 30 / 12 = row 2.
			int index = (mouseY - (this.m / 2 - 83)) / 12;
			bcd currentField = textFieldList.get(index);
			int relativeX = mouseX - currentField.getXPos();
			String s = EduAccessHelperClient.getFontRenderer().a(currentField.b().substring(currentField.getLineScrollOffset()), currentField.o());
			// The character column under the pointer is the length of the string
			// getFontRenderer().a(s, relativeX) returns, plus the row's getLineScrollOffset().
			int cursorpos = EduAccessHelperClient.getFontRenderer().a(s, relativeX).length() + currentField.getLineScrollOffset();
			String clickedWord = checkIfLink(currentField, cursorpos, mouseX, mouseY);
			
			if (!clickedWord.isEmpty())
			{
				 // Id 0 here is what a(boolean,int) checks before opening clickedURI.
				 this.k.a(new bcu(this, clickedWord, 0, false));
			}
		}
	}

	/**
	 * Uses the same hit test and column lookup as openLink, but shows the link tooltip instead of
	 * acting. It is called every frame, so clickedURI is refreshed whenever the pointer is over a
	 * link.
	 */
	private void renderToolTipIfLink()
	{
		int mouseX = Mouse.getX() * this.l / this.k.d;
		int mouseY = this.m - Mouse.getY() * this.m / this.k.e - 1;

		int leftX = this.l / 2 - 115;
		int rightX = (this.l / 2 - 115) + 220;
		int topY = this.m / 2 - 83;
		int bottomY = (this.m / 2 - 83) + 144;
		
		if (mouseX > leftX && mouseX < rightX && mouseY > topY && mouseY < bottomY) 
		{
			int index = (mouseY - (this.m / 2 - 83)) / 12;
			bcd currentField = textFieldList.get(index);
			int relativeX = mouseX - currentField.getXPos();
			String s = EduAccessHelperClient.getFontRenderer().a(currentField.b().substring(currentField.getLineScrollOffset()), currentField.o());
			int cursorpos = EduAccessHelperClient.getFontRenderer().a(s, relativeX).length() + currentField.getLineScrollOffset();
			
			if (!checkIfLink(currentField, cursorpos, mouseX, mouseY).isEmpty()) 
			{
				//Render tool tip
				EduToolTip.setTooltip(translator.a("MinecraftEdu.EduDialogMessageGui.LinkTooltip"), mouseX, mouseY);
				EduToolTip.renderToolTipAndClear(this);
			}
		}
	}
	
	private String checkIfLink(bcd line, int cursorpos, int mouseX, int mouseY)
	{
		if(line.b()== null || line.b().isEmpty())
			return "";

		// A column at or beyond the end of the text means the pointer is past the text, so no word
		// is picked.
		if(cursorpos >= line.b().length()) 
			return "";

		try
		{
			int startIndex = line.b().lastIndexOf(' ', cursorpos);
			int endIndex = line.b().indexOf(' ', cursorpos);
			
			if(endIndex == -1)
				endIndex = line.b().length();
			
			String clickedWord = line.b().substring(startIndex+1, endIndex);

			if (clickedWord.startsWith("http") || clickedWord.startsWith("www"))
			{
				clickedURI = getURI(clickedWord);
				
				if (clickedURI==null)
					return "";
				
				return clickedWord;
			}
		}
		catch (Exception e)
		{
		}
		
		return "";
	}
	

	public void e()
	{
		super.e();
		// Runs every tick: updates the forward button's l with the same rule as b(), since typing
		// changes message, then calls a() on each entry.
		this.updateCounter++;
		
		if ((!EduClientSettings.getS().isAdmin && !canStudentUse) && (currentPage + 1) >= this.maxPages)
		{
			this.buttonList.get(4).l = false;
		}
		else if ((currentPage + 1) >= this.maxPages && this.message.replace("<br>", "").isEmpty())
		{
			this.buttonList.get(4).l = false;
		}
		else
		{
			this.buttonList.get(4).l = true;
		}
		
		for (int i = 0; i < textFieldList.size(); i++)
		{
			textFieldList.get(i).a();
		}
	}

	/**
	 * Draw order: background and page label, rows, buttons, icons, remaining-character count, then
	 * tooltips last so they are drawn over everything else.
	 */
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		this.drawGuiBackground(2F);
		this.a(EduAccessHelperClient.getFontRenderer(), translator.a("MinecraftEdu.EduDialogMessageGui.Page") + " " + (currentPage + 1) + "/" + this.maxPages, this.l / 2, this.m / 2 - 105, 16777215);
		
		for (int i = 0; i<textFieldList.size();i++)
		{
			textFieldList.get(i).a(false);
			textFieldList.get(i).g(0);
			textFieldList.get(i).drawEduTextBox();
		}
		
		if (this.buttonSettings != null)
			this.buttonSettings.a(k, mouseX, mouseY);
		
		for (int i = 0; i < this.buttonList.size(); i++)
		{
			EduGuiButton guibutton = this.buttonList.get(i);
			guibutton.a(this.k, mouseX, mouseY);
		}
		
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glDisable(GL11.GL_BLEND);
		
		//Draw the button icons
		EduIconFactory.init(k, this);
		
		// Copy and paste icons appear only when editable, and the settings icon only for admins,
		// the same cases in which b() creates those buttons.
		if (EduClientSettings.getS().isAdmin || canStudentUse)
		{
			EduIconFactory.renderIcon(26, this.l / 2 + 42, this.m / 2 + 66);
			EduIconFactory.renderIcon(27, this.l / 2 + 63, this.m / 2 + 66);
			if (EduClientSettings.getS().isAdmin)
				EduIconFactory.renderIcon(28, this.l / 2 + 84, this.m / 2 + 66);
		}
		
		EduIconFactory.renderIcon(68, backButton.h +2, backButton.i +2);
		EduIconFactory.renderIcon(69, forwardButton.h +2, forwardButton.i +2);
		
		if (isAnyTextfieldFocused())
		{
			// Shows how many characters are left in the focused row: with the cursor at column 20
			// it shows 35 - 20 = 15.
			final String cursorPos = Integer.toString(MAX_ROW_LENGTH-textFieldList.get(getFocusedTextfield()).h());
			this.a(EduAccessHelperClient.getFontRenderer(), cursorPos, this.l / 2 + 100, this.m / 2 - 105, 16777215);
		}
		
		EduToolTip.renderToolTipAndClear(this);
		renderToolTipIfLink();
	}

	/**
	 * Draws par1Str in a box 12 pixels right of and 12 above the given point, sized to the width
	 * par4Minecraft.l.a returns. Empty text draws nothing. Field e is 300 during drawing and is
	 * set back to 0 at the end.
	 */
	private void drawLinkToolTip(String par1Str, int par2, int par3, bao par4Minecraft)
	{
		if (par1Str.equals(""))
			return;

		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		bam.a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		int textWidth = par4Minecraft.l.a(par1Str);
		int x = par2 + 12;
		int y = par3 - 12;
		byte height = 8;
		e = 300.0F;

		int backgroundColor = -267386864;
		this.a(x - 3, y - 4, x + textWidth + 3, y - 3, backgroundColor, backgroundColor);
		this.a(x - 3, y + height + 3, x + textWidth + 3, y + height + 4, backgroundColor, backgroundColor);
		this.a(x - 3, y - 3, x + textWidth + 3, y + height + 3, backgroundColor, backgroundColor);
		this.a(x - 4, y - 3, x - 3, y + height + 3, backgroundColor, backgroundColor);
		this.a(x + textWidth + 3, y - 3, x + textWidth + 4, y + height + 3, backgroundColor, backgroundColor);
		int borderColorStart = 1347420415;
		// The end colour is computed from borderColorStart by masking, shifting right one bit and
		// keeping the top byte, so the two side strips run from one colour to the other.
		int borderColorEnd = (borderColorStart & 16711422) >> 1 | borderColorStart & -16777216;
		this.a(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderColorStart, borderColorEnd);
		this.a(x + textWidth + 2, y - 3 + 1, x + textWidth + 3, y + height + 3 - 1, borderColorStart, borderColorEnd);
		this.a(x - 3, y - 3, x + textWidth + 3, y - 3 + 1, borderColorStart, borderColorStart);
		this.a(x - 3, y + height + 2, x + textWidth + 3, y + height + 3, borderColorEnd, borderColorEnd);
		par4Minecraft.l.b(par1Str, x, y, -1);
		e = 0.0F;
	}

	/**
	 * Draws a 256x191 region of the dialog texture centred on the screen: with width 480, the left
	 * edge is (480 - 256) / 2 = 112.
	 */
	protected void drawGuiBackground(float alpha)
	{
		int xSize = 256;
		int ySize = 191;
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.k.L.a(new bqx("veltavel_textures/gui/EduDialogMessage.png"));
		// These locals shadow the fields k and l; the field values are read through this. on the
		// right-hand side.
		int k = (this.l - xSize) / 2;
		int l = (this.m - ySize) / 2;
		b(k, l, 5, 0, xSize, ySize);
	}

	public boolean d()
	{
		return false;
	}
}
