package veltavel.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import veltavel.EduAccessHelperClient;
import veltavel.common.EduUserStateEntry;
import veltavel.common.EduUserStates;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.bao;
import unnamed.bcb;
import unnamed.bjk;
import unnamed.bqx;

public class EduAdminGuiUsers extends EduAdminGui {
	private List<EduGuiTextField> textFieldList = new ArrayList<EduGuiTextField>();
	private List<EduGuiButton> groupSelectorList = new ArrayList<EduGuiButton>();
	/**
	 * Static, so the page index is shared by every instance and survives the fresh instance that
	 * b() installs as the current tab.
	 */
	private static int curGroup = 0; // the bit of the lists we are currently showing
	private int maxGroupSize = 4; // the number of students to show in one screen

	private boolean debug = false;

	private EduUserStates userStates;

	private ArrayList<EduAdminGuiUsersUserButtons> userButtons = new ArrayList<EduAdminGuiUsersUserButtons>();

	public EduAdminGuiUsers(EduUserStates users) {
		super();

		userStates = users;
		if (userStates != null)
			userStates.removeUserFromList(EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
	}

	public EduAdminGuiUsers(boolean refreshUserStates) {
		super();

		// userStates stays null on this path, so getPlayerList() returns null and the
		// list-dependent steps in b(), e() and refreshPlayerList() do nothing.
		if (refreshUserStates)
			bao.B().h.a("/eduuser openadminguiusers");
	}

	@Override
	public void b() {
		// The replacement tab gets this instance's userStates; the static curGroup carries the
		// current page over to it.
		EduClientSettings.getS().currentEduAdminGuiTab = new EduAdminGuiUsers(userStates);
		currentTabName = tr.a("MinecraftEdu.EduUserControlGuiMain.Usercontrol");

		Keyboard.enableRepeatEvents(true);
		n.clear();
		userButtons.clear();
		textFieldList.clear();
		groupSelectorList.clear();

		int nextTextFieldX = this.l / 2 + 20;
		int nextTextFieldY = this.m / 2 - 37;
		int textFieldSize = 155;

		// Add order matters: n.get(0), n.get(1) and n.get(2) are read below and in e(). Ids 6, 12
		// and 22 must match the cases in a(bcb).
		n.add(new EduGuiButton(6, nextTextFieldX + 122, this.m / 2 + 2, 20, 20, tr.a(""), "veltavel_textures/gui/eduGuiButtons.png"));
		n.add(new EduGuiButton(12, nextTextFieldX + 102, this.m / 2 + 46, 40, 20, tr.a("")));
		if (EduClientSettings.getS().serverSettings.getStudentsMuted())
			n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
		else
			n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";
		n.add(new EduGuiButton(22, nextTextFieldX + 102, this.m / 2 + 24, 40, 20, tr.a("")));
		if (EduClientSettings.getS().serverSettings.getStudentsFreezed())
			n.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
		else
			n.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

		// These are the group selector buttons
		// Back
		groupSelectorList.add(new EduGuiButton(4, this.l / 2 + 90, this.m / 2 - 20, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));
		// Forward
		groupSelectorList.add(new EduGuiButton(5, this.l / 2 + 90, this.m / 2 + 2, 20, 20, "", "veltavel_textures/gui/eduGuiButtons.png"));

		// Forward starts disabled and stays so when there are no user states.
		groupSelectorList.get(1).l = false;
		// The group back button is only enabled past the first group
		if (curGroup == 0)
			groupSelectorList.get(0).l = false;
		else
			groupSelectorList.get(0).l = true;
		// The group forward button is only enabled if there are more players
		if (userStates != null) {
			String[] templist = getPlayerList();

			templist = removeSelfFromPlayerList(templist);

			// Example with pages of 4: on page 1 with 8 players, 2 * 4 = 8 >= 8, so forward is
			// disabled; with 9 players it is enabled.
			if ((curGroup + 1) * maxGroupSize >= templist.length)
				groupSelectorList.get(1).l = false;
			else
				groupSelectorList.get(1).l = true;
		}

		// This is the selectPlayerField.
		textFieldList.add(0, new EduGuiTextField(this, fontRenderer, nextTextFieldX - 184, nextTextFieldY, 149, 15, ""));
		textFieldList.get(0).helpText = tr.a("MinecraftEdu.EduUserControlGuiMain.SelectPlayer");
		textFieldList.get(0).setFocused(true);

		n.get(0).setHoveringText(this.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverTeleportStudentsToMe"), 2171169);
		n.get(1).setHoveringText(this.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverDefaultMute"), 2171169);
		n.get(2).setHoveringText(this.l / 2, 5, tr.a("MinecraftEdu.EduUserControlGuiMain.HoverDefaultFreeze"), 2171169);

		refreshPlayerList();

		// Reset the pages back to start if the page shown isn't valid for the new list
		int players = 0;
		int groupPlayer = 0;

		// With null userStates, getPlayerList() returns null, and the length lookup throws into
		// the empty catch, leaving curGroup as it was.
		try {
			players = getPlayerList().length;
			// One-based position of the first player on the current page; for example, page 2
			// starts at player 9, so with 8 players the page resets to 0.
			groupPlayer = curGroup * maxGroupSize + 1;
			if (players < groupPlayer)
				curGroup = 0;
		}
		catch (Exception ex) {
			// Don't need to do anything - just making sure we don't break stuff
		}
	}

	/**
	 * The group selector buttons are not in n, so clicks on them are routed here from the mouse
	 * handler below.
	 */
	@Override
	protected void a(bcb guibutton) {
		// This is where we handle button presses

		if (guibutton.k == 4) {
			// User clicked the back button for the group selector
			curGroup--;
			refreshPlayerList();
		}
		else if (guibutton.k == 5) {
			// User clicked the forward button for the group selector
			curGroup++;
			refreshPlayerList();
		}
		else if (guibutton.k == 6) {
			// Press the teleport all to me button
			commandTeleportStudentsToMe(k.h);
		}
		else if (guibutton.k == 12) {
			// Press the just default mute button
			commandMuteStudents(k.h);
			refreshPlayerList();
		}
		else if (guibutton.k == 22) {
			//Freeze button clicked
			commandFreezeStudents(k.h);
			refreshPlayerList();
		}
	}

	public static void commandTeleportStudentsToMe(bjk player) {
		player.a("/eduteleport teleportstudentstome " + EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
	}

	public static void commandMuteStudents(bjk player) {
		player.a("/educommand muteallstudents");
	}

	public static void commandFreezeStudents(bjk player) {
		player.a("/educommand freezeallstudents");
	}
	
	public static void commandFreezeStudentsNoGui(bjk player) {
		player.a("/educommand freezeallstudentsnogui");
	}

	private void drawDivider() {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		k.L.a(new bqx("veltavel_textures/gui/EduAdminMenuNoLogo.png"));

		// Vertical divider rule
		b(this.l / 2 + 118, this.m / 2 - 59, 0, 30, 2, 130);
		// Lower horizontal divider rule
		b(this.l / 2 + 118, this.m / 2 + 64, 0, 30, 2, 20);

	}

	@Override
	protected void drawGuiBackground(float f) {
		super.drawGuiBackground(f);

		int xSize = 256;
		int ySize = 144;
		int x = (this.l - xSize) / 2;
		int y = (this.m - ySize) / 2;

		// Header
		ySize = 27;
		x = (this.l - 38) / 2;
		b(x - 27 - cceduCorrection, y - 21, 0, 0, xSize, ySize);
	}

	@Override
	public void a(int mouseX, int mouseY, float f) {
		super.a(mouseX, mouseY, f); // should take care of tab rendering
		for (int i = 0; i < textFieldList.size(); i++) {
			textFieldList.get(i).drawTextBox(mouseX, mouseY);
		}

		groupSelectorList.get(0).a(k, mouseX, mouseY);
		groupSelectorList.get(1).a(k, mouseX, mouseY);

		EduIconFactory.init(k, this);

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		// Render the user buttons
		String userName = "";
		for (int i = 0; i < userButtons.size(); i++) {
			userButtons.get(i).drawButtons(this, k, mouseX, mouseY);
		}

		EduIconFactory.renderIcon(31, this.l / 2 + 144, this.m / 2 + 4);
		EduIconFactory.renderIcon(36, this.l / 2 + 144, this.m / 2 + 48);
		EduIconFactory.renderIcon(38, this.l / 2 + 144, this.m / 2 + 26);

		EduIconFactory.renderIcon(39, groupSelectorList.get(0).h + 1, groupSelectorList.get(0).i + 2);
		EduIconFactory.renderIcon(40, groupSelectorList.get(1).h + 2, groupSelectorList.get(1).i + 2);

		drawDivider();

		EduToolTip.renderToolTipAndClear(this);
	}

	@Override
	public void e() {
		// Recomputes both selector states from the list size. When filter text is present, the
		// count comes from the filtered list.
		if (curGroup == 0)
			groupSelectorList.get(0).l = false;
		else
			groupSelectorList.get(0).l = true;

		if (getPlayerList() == null)
			return;

		// initialise to hold the length of the playerList
		int playerListSize = getPlayerList().length;
		// Textfield is empty then get full list size
		if (textFieldList.get(0).getText() == null || textFieldList.get(0).getText().equals(""))
			playerListSize = getPlayerList().length;
		else
			// User has entered something in the group textfield box
			playerListSize = getFilteredPlayerList().length;

		// Same rule as in b(): forward is enabled only if a player exists past the end of the
		// current page.
		if ((curGroup + 1) * maxGroupSize >= playerListSize)
			groupSelectorList.get(1).l = false;
		else
			groupSelectorList.get(1).l = true;

		for (int i = 0; i < textFieldList.size(); i++)
			textFieldList.get(i).updateCursorCounter();

		if (EduClientSettings.getS().serverSettings.getStudentsMuted())
			n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
		else
			n.get(1).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

		if (EduClientSettings.getS().serverSettings.getStudentsFreezed())
			n.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonEnabled.png";
		else
			n.get(2).buttonTextureFile = "veltavel_textures/gui/EduAdminMenuButtonDisabled.png";

		//To refresh the player count
		refreshPlayerList();
	}

	@Override
	protected void a(char c, int i) {
		// Key code 1 is LWJGL's KEY_ESCAPE.
		if (i == 1) {
			EduClientSettings.getS().eduGuiVisible = false;
			k.a(null);
			k.l();
		}

		// Workaround to deal with the fact that Key combination shift 8 produces ascii code 42 but
		// key code 100
		if (c == 42 && i == 100)
			return;

		boolean textfieldselected = false;

		// Check over the textfields
		for (int count = 0; count < textFieldList.size(); count++) {
			if (textFieldList.get(count).isFocused) {
				textFieldList.get(count).textboxKeyTyped(c, i);
				// Make sure we don't have gone off the left of the list
				// if it changes whilst the user is editing it
				textfieldselected = true;
				curGroup = 0;
			}
		}

		// Need to do this check, as otherwise you will be allowed to type in the textfields
		// and the gui will close
		if (!textfieldselected) {
			EduKeyBindings.getS();
			// The users-GUI key closes the screen only when no text field has focus, so it can
			// still be typed into the filter.
			if (i == EduKeyBindings.keyBindEduGuiUsers.i()) {
				EduAccessHelperClient.closeEduGui(k);
				return;
			}
			else
				super.a(c, i);
		}

		// Refresh the player list
		refreshPlayerList();
	}

	private void refreshPlayerList() {
		userButtons.clear();
		boolean filterList = true;
		int buttonPosHelper = 0;
		int playerIndex = 0;

		maxGroupSize = 4; // the number of students to show in one screen

		// A null or empty filter text means no filtering.
		if (textFieldList.get(0).getText() == null || textFieldList.get(0).getText().equals("")) {
			filterList = false;
		}

		String[] playerList = getPlayerList();
		if (playerList == null)
			return;

		new ArrayList<String>(Arrays.asList(playerList));
		String curPlayer = "";

		// Remove self from the list
		playerList = removeSelfFromPlayerList(playerList);

		// If we are filtering then we need to get the filtered list now we know that self has been removed
		if (filterList) {
			// Get the list of players that match and filter out self
			playerList = null;
			playerList = getFilteredPlayerList();
			playerList = removeSelfFromPlayerList(playerList);
		}

		// Shows the slice curGroup * 4 to curGroup * 4 + 3; for example, page 1 shows entries 4 to
		// 7. playerIndex is the slot, 0 to 3, within the page.
		for (int count = 0; count < maxGroupSize; count++) {
			// Check we are still in the range of the array
			if (curGroup * maxGroupSize + count < playerList.length) {
				curPlayer = playerList[curGroup * maxGroupSize + count];
				playerIndex = count;

				// Check we are not trying to add a null object
				if (curPlayer != null) {
					if (!filterList) {
						// userStates is non-null here, because getPlayerList() returned a list.
						userButtons.add(new EduAdminGuiUsersUserButtons(userStates.getUserStatesWithName(curPlayer), playerIndex, this));
					}
					else {
						// Case-insensitive substring match, the same test getFilteredPlayerList()
						// applies.
						String usr = curPlayer.toLowerCase();
						String filterText = textFieldList.get(0).getText().toLowerCase();
						if (usr.contains(filterText)) {
							userButtons.add(new EduAdminGuiUsersUserButtons(userStates.getUserStatesWithName(curPlayer), playerIndex, this));
						}
					}
				}
			}
		}
	}

	/**
	 * The list and its entries must be non-null. This returns a new array in the same order,
	 * without every entry equal to the player's alias.
	 */
	private String[] removeSelfFromPlayerList(String[] list) {
		ArrayList<String> result = new ArrayList<String>();

		for (String player : list) {
			if (!player.equals(EduClientSettings.getS().clientPlayerSettings.getPlayerAlias()))
				result.add(player);
		}

		return result.toArray(new String[result.size()]);
	}

	private String[] getPlayerList() {
		// Callers check for null before using the result.
		if (userStates == null)
			return null;

		// Get the player names from the user states
		List<String> arList = new ArrayList<String>();
		for (int i = 0; i < userStates.getUsers().size(); i++) {
			arList.add(((EduUserStateEntry) userStates.getUsers().get(i)).getUsername());
		}

		String[] returnList = arList.toArray(new String[arList.size()]);
		return returnList;
	}

	private String[] getFilteredPlayerList() {
		// Callers call this only after getPlayerList() has returned non-null.
		String[] playerList = getPlayerList();

		List<String> playerArList = new ArrayList<String>(Arrays.asList(playerList));
		String element = "";
		String textfield = textFieldList.get(0).getText().toLowerCase();
		// Keep only the players whose name contains the filter text
		for (Iterator<String> itr = playerArList.iterator(); itr.hasNext();) {
			element = itr.next().toLowerCase();
			// Keeps names containing the filter text, ignoring case; for example, "ann" keeps
			// "Joanna".
			if (element == null || element.contains(textfield))
				continue;
			else
				itr.remove();
		}

		String[] returnList = playerArList.toArray(new String[playerArList.size()]);

		return returnList;
	}

	/**
	 * Exact, case-sensitive match. Requires userStates to be non-null.
	 */
	private boolean checkDoesPlayerExist(String playerName) {
		boolean foundPl = false; // player name was not found on the server
		String[] playerList = getPlayerList();

		// If players array is empty just return - player does not exist
		if (playerList.length == 0)
			return false;

		for (String player : playerList) {
			if (player != null && playerName != null && player.equals(playerName)) {
				foundPl = true;
			}
		}

		return foundPl;
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton) {
		super.a(mouseX, mouseY, mouseButton);

		// Check to see if the group selector was pressed
		if (groupSelectorList.get(0).c(k, mouseX, mouseY)) {
			EduAccessHelperClient.playClickSound();
			a(groupSelectorList.get(0));
			return;
		}
		else if (groupSelectorList.get(1).c(k, mouseX, mouseY)) {
			EduAccessHelperClient.playClickSound();
			a(groupSelectorList.get(1));
			return;
		}

		// Buttons
		for (int i = 0; i < userButtons.size(); i++) {
			userButtons.get(i).buttonClicked(k, mouseX, mouseY);
		}

		for (int i = 0; i < textFieldList.size(); i++) {
			textFieldList.get(i).mouseClicked(mouseX, mouseY, mouseButton);
		}
	}
}
