/*
 * Backs the server window's save-world button, recent-maps list, tooltip texts and item-giving
 * panel, reading its inputs from fields of the EduServerGui it is given. Saving validates the
 * chosen name, asks before replacing an existing save, copies the temporary world folder into the
 * saved-maps folder and then calls updateRecentMaps, which rewrites the recent-maps file and
 * refills the name combo box. Item giving checks the target player and clamps the amount field
 * before resolving the item text to a stack. give then turns that stack into a command string.
 */
package veltavel.server.gui.servergui.functionality;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import veltavel.blocks.EduBlocks;
import veltavel.common.EduCommandEnums;
import veltavel.common.EduGiveHelper;
import veltavel.global.localization.Localization;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;
import veltavel.server.EduServerSettings;
import veltavel.server.EduServerThread;
import veltavel.server.EduThreadSaveMap;
import veltavel.server.gui.servergui.EduServerGui;

import unnamed.adb;
import unnamed.add;
import unnamed.ade;
import unnamed.adr;
import unnamed.ajn;
import unnamed.de;
import unnamed.lt;
import unnamed.mw;

public class CommandFunctions {

	private EduServerGui serverGui;
	/**
	 * Used three ways here: its field e is checked before saving, aC() supplies the player
	 * aliases, and a(...) receives each give command with the server itself as second argument.
	 */
	private lt dedicatedServer;
	/** Translator for MinecraftEdu */
	private de translator = de.a();
	
	/**
	 * calls the translate method
	 * 
	 * @param StringToBetranslated
	 *            String to translate
	 * @return translated String
	 */
	private String tr(String StringToBetranslated) {
		// Every dialog title, message and tooltip text in this class passes through here with a
		// localization key.
		return de.a().a(StringToBetranslated);
	}
	
	public CommandFunctions(EduServerGui serverGui, lt dedicatedServer) {
		this.serverGui = serverGui;
		this.dedicatedServer = dedicatedServer;
	}
	
	/**
	 * Saves the current world
	 */
	public void buttonSaveMapActionPerformed() {
		// The button stays disabled while a save runs, and each early return below re-enables it
		// first so the user can try again.
		serverGui.buttonSaveMap.setEnabled(false);
		// Check input name
		if (serverGui.textfieldSaveName.getSelectedItem() == null) {
			serverGui.buttonSaveMap.setEnabled(true);
			return;
		}
		
		// Any non-null e blocks the save; the two messages differ only by whether e equals
		// "Preparing spawn area".
		if(dedicatedServer.e != null) {
			if(dedicatedServer.e.equals("Preparing spawn area")) {
				JOptionPane.showMessageDialog(null,tr("serverGui.serverTooBusyCreating"),tr("serverGui.information"),JOptionPane.ERROR_MESSAGE);
			} else {
				JOptionPane.showMessageDialog(null,tr("serverGui.serverTooBusySaving"),tr("serverGui.information"),JOptionPane.ERROR_MESSAGE);
			}
			serverGui.buttonSaveMap.setEnabled(true);
			return;
		}
		
		try {
			// The name is validated before any folder is created or deleted, so a rejected name
			// leaves the disk untouched.
			Datahandler.validateFolderName(serverGui.textfieldSaveName.getSelectedItem().toString());
		} catch (IOException e) {
			MessageBox.notice("Notice",
					"<html>"
							+ Localization.getS().tr("serverGui.CouldNotSave")
							+ "<br>" + e.getMessage() + "</html>");
			serverGui.buttonSaveMap.setEnabled(true);
			return;
		}
		EduServerSettings set = EduServerSettings.getS();
		
		File savedMapsFolder = new File(set.pathSavedMaps);
		if (!savedMapsFolder.exists())
			Datahandler.createFolder(set.pathSavedMaps);
		
		// Does a world with that name already exist?
		File folder = new File(set.pathSavedMaps + "/" + serverGui.textfieldSaveName.getSelectedItem().toString());
		if (folder.exists()) {
			int i = 0;
			// Only NO_OPTION (1) cancels; YES or closing the dialog (-1) goes on to delete the
			// existing save.
			i = JOptionPane.showConfirmDialog(null,tr("serverGui.saveAlreadyWithName"),tr("serverGui.information"),JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE);
			if(i == 1) {
				serverGui.buttonSaveMap.setEnabled(true);
				return;
			}
			
			Datahandler.removeFolder(set.pathSavedMaps + "/" + serverGui.textfieldSaveName.getSelectedItem().toString());
		}

		// Pending data commands run first, then EduThreadSaveMap is built; the copy below follows
		// after a fixed 1.5 second pause, not after any completion signal.
		EduServerThread.excecuteAllDataCommands();
		new EduThreadSaveMap(dedicatedServer);
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			// On interruption the button is re-enabled but the save still carries on to the copy.
			serverGui.buttonSaveMap.setEnabled(true);
			e.printStackTrace();
		}
		
		// The save is the copy of pathTmpWorld into pathSavedMaps/<name>; a false result leaves
		// the saved-maps folder without that world.
		if(Datahandler.copyFolder(set.pathTmpWorld, set.pathSavedMaps + "/" + serverGui.textfieldSaveName.getSelectedItem().toString()) == false) {
			JOptionPane.showMessageDialog(null,tr("serverGui.saveFailed"),tr("serverGui.information"),JOptionPane.ERROR_MESSAGE);
			serverGui.buttonSaveMap.setEnabled(true);
			return;
		}
		
		JOptionPane.showMessageDialog(null,tr("serverGui.saveSuccesfull"),tr("serverGui.information"),JOptionPane.INFORMATION_MESSAGE);
		// These three fields record which name was saved and when, for use elsewhere in the GUI.
		serverGui.worldHasBeenSaved = true;
		serverGui.worldSaveName = serverGui.textfieldSaveName.getSelectedItem().toString();
		serverGui.worldSaveTime = new Date();
		
		// A world type that is already set is kept; only an empty one is changed.
		if("".equals(EduServerSettings.getS().world_type)) {
			EduServerSettings.getS().world_type = "WORLD_TYPE_SAVED";
		}
		
		serverGui.buttonSaveMap.setEnabled(true);
		
		// Runs after a successful save so the new name moves to the top of the combo box and the
		// file.
		updateRecentMaps();
		
		serverGui.refreshCurrentCommandsPanel();
	}

	/**
	 * Keeps the recent-maps file and the name combo box in step: loads the file, moves the
	 * selected name to the front, drops names whose folder is gone, refills the combo box and
	 * writes the list back. Any exception is printed and the combo box may be left partly filled.
	 */
	public void updateRecentMaps() {
		// Read recent maps
		try {
			File recentMapsFile = new File(EduServerSettings.getS().pathEduMainDirectory
					+ "EduRecentMaps");
			if (!recentMapsFile.exists())
				recentMapsFile.createNewFile();
			
			// Adding current saved map to recent maps
			List list = new ArrayList();
			list = Datahandler.readLinesFromFileToList(recentMapsFile
					.getPath());
			if(serverGui.textfieldSaveName.getSelectedItem() != null) {
				String next = "";
	
				for (int i = 0; i < list.size(); i++) {
					next = list.get(i).toString();
					if (next.equals(serverGui.textfieldSaveName.getSelectedItem().toString())) {
						list.remove(i);
					}
				}
				// The current selection is inserted at index 0 after its earlier copy is removed,
				// so it ends up first, e.g. [b, a, c] with "a" selected becomes [a, b, c].
				list.add(0, serverGui.textfieldSaveName.getSelectedItem().toString());
			}
			// Remove worlds that no longer exist
			for (int j = 0; j < list.size(); j++) {
				// Each entry must still exist as a folder under pathSavedMaps; j-- after a removal
				// makes the next entry, which slid into index j, get checked too.
				File file = new File(EduServerSettings.getS().pathSavedMaps
						+ "/" + list.get(j) + "/");
				if (!file.exists()) {
					list.remove(j);
					j--;
				}
			}
			// Add recent maps to list
			serverGui.textfieldSaveName.removeAllItems();
			// Only on the first call after start does the combo box get a leading entry: the
			// loaded map's name if the loaded flag is "true", otherwise a blank item; the flag is
			// then cleared.
			if (serverGui.justStarted == true) { // server just started - so we show loaded world as
										// default
				serverGui.justStarted = false;
				String loadedSavedMap = EduServerSettings.getS().settingsServerHandler.getSettingLoadedSavedMap();
				String loadedMapName = EduServerSettings.getS().settingsServerHandler.getSettingSavedMapName();
				// Missing settings are read as "not loaded" with an empty name instead of
				// throwing.
				if(loadedSavedMap == null) {
					loadedSavedMap = "false";
				}
				if(loadedMapName == null) {
					loadedMapName = "";
				}
				if (loadedSavedMap.equals("true")) {
					serverGui.textfieldSaveName.addItem(loadedMapName);
					EduServerSettings.getS().settingsServerHandler.setSettingLoadedSavedMap(false);
				} else {
					serverGui.textfieldSaveName.addItem("");
				}
			}
			// The combo box gets every remaining entry, but the file keeps only the first 9: with
			// 12 names the box shows 12 and the file stores 9.
			for (int j = 0; j < list.size(); j++) {
				serverGui.textfieldSaveName.addItem(list.get(j));
			}
			// Save recent maps to file
			if (list.size() > 9) {
				list = list.subList(0, 9);
			}

			Datahandler.writeLinesFromListToFile(recentMapsFile.getPath(), list);
		} catch (Exception e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Tooltip follows the selected gamemode index 0 to 2; any other index, including -1 when
	 * nothing is selected, falls to the default.
	 */
	public void setGamemodeTooltipText(JComboBox comboBox) {
		switch (comboBox.getSelectedIndex()) {
		case 0:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverGamemode_gamemode_survival")
					+ "</html>");
			break;
		case 1:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverGamemode_gamemode_creative")
					+ "</html>");
			break;
		case 2:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverGamemode_gamemode_edu")
					+ "</html>");
			break;
		default:
			comboBox.setToolTipText(tr(""));
		}
	}

	/**
	 * Same scheme as the gamemode tooltip, for difficulty indices 0 to 3.
	 */
	public void setDifficultyTooltipText(JComboBox comboBox) {

		switch (comboBox.getSelectedIndex()) {
		case 0:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverDifficulty_difficulty_peaceful")
					+ "</html>");
			break;
		case 1:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverDifficulty_difficulty_easy")
					+ "</html>");
			break;
		case 2:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverDifficulty_difficulty_normal")
					+ "</html>");
			break;
		case 3:
			comboBox.setToolTipText("<html>"
					+ tr("MinecraftEdu.EduAdminGui.HoverDifficulty_difficulty_hard")
					+ "</html>");
			break;
		default:
			comboBox.setToolTipText(tr(""));
		}
	}
	
	/**
	 * cmd is compared with the translated "serverGui.giveUser" text, so it must be that exact
	 * label to target one player; any other value gives to everyone. Order: check item text, fill
	 * the amount, check players, clamp the amount, resolve the item, then give.
	 */
	public void commandGiveItemToUser(String cmd) {
		if(serverGui.EduCommandsGiveItem.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(serverGui,tr("serverGui.itemCannotBeEmpty"));
			return;
		}

		if (serverGui.EduCommandsGiveAmount.getText().equals("")) {
			serverGui.EduCommandsGiveAmount.setText("1");
		}

		boolean playersOnServer;
		// An empty player name only matters for the single-player command; giving to all skips the
		// name check.
		if (serverGui.EduCommandsGiveToUser.getText().equals("") 
				&& cmd.equals(tr("serverGui.giveUser"))) {
			JOptionPane.showMessageDialog(serverGui,
					tr("serverGui.pleaseInsertPlayer"));
			return;
		} else {
			boolean foundPlayer = false;
			// Check for players ;)
			String[] playerlist = dedicatedServer.aC()
					.eduGetPlayerAliasList();
			if (playerlist.length == 0) {
				playersOnServer = false;
			} else {
				playersOnServer = true;
			}
			if (cmd.equals(tr("serverGui.giveUser"))) {
				if (!playersOnServer) {
					JOptionPane.showMessageDialog(serverGui,
							tr("serverGui.noPlayersOnServer"));
					return;
				} else {
					// The typed name must equal a player's getName() exactly, case included.
					for (int plgo = 0; plgo < playerlist.length; plgo++) {
						mw player = dedicatedServer.aC()
								.a(playerlist[plgo]);
						if (player.getName().equals(
								serverGui.EduCommandsGiveToUser.getText())) {
							foundPlayer = true;
						}
					}
					if (!foundPlayer) {
						JOptionPane.showMessageDialog(serverGui,
								tr("serverGui.playerNotFound"));
						return;
					}
				}
			}
		}

		// The amount is forced into 1..64: "abc" and "0" become "1", "100" becomes "64", "12"
		// stays.
		try {
			Integer.parseInt(serverGui.EduCommandsGiveAmount.getText());
		} catch (NumberFormatException e) {
			serverGui.EduCommandsGiveAmount.setText("1");
		}

		if (Integer.parseInt(serverGui.EduCommandsGiveAmount.getText()) < 1) {
			serverGui.EduCommandsGiveAmount.setText("1");
		}

		if (Integer.parseInt(serverGui.EduCommandsGiveAmount.getText()) > 64) {
			serverGui.EduCommandsGiveAmount.setText("64");
		}

		if (playersOnServer) {

			int itemToGiveID = -1;
			try {
				itemToGiveID = Integer.parseInt(serverGui.EduCommandsGiveItem
						.getText());
			} catch (NumberFormatException e) {
				itemToGiveID = -1;
			}
			// Only text that is not a number from 1 to 999 goes through the name lookup below; such a
			// number is given as the item id.
			if ((itemToGiveID <= 0) || (itemToGiveID >= 1000)) {
				String itemKey = "";
				String itemNameLocalized = "";
				EduServerSettings settings = EduServerSettings.getS();
				String rowItemName = "";
				boolean blockFound = false;
				boolean noSubItem = false;
				boolean isSubItem = false;
				String subItemId = "";
				// Text that starts with the grenade prefix drops the prefix and is looked up by
				// the rest.
				if (serverGui.EduCommandsGiveItem.getText().toLowerCase()
						.startsWith(translator.a("potion.prefix.grenade").toLowerCase())) {
					itemNameLocalized = serverGui.EduCommandsGiveItem.getText()
							.toLowerCase().replace(translator.a("potion.prefix.grenade").toLowerCase(), "").trim();
				} else {

					// Text that starts with the record name is split on hyphens, and its third
					// part with spaces removed goes to adr.b; too few hyphens throws
					// ArrayIndexOutOfBoundsException.
					if(serverGui.EduCommandsGiveItem.getText().toLowerCase().startsWith(translator.a("item.record.name").toLowerCase())) {
						give(cmd,new add(adr.b(serverGui.EduCommandsGiveItem.getText().toLowerCase().split("\\-")[2].replace(" ", ""))));
						return;
					}
					
					// The typed text is translated, mapped back to its key and translated again,
					// so the lookup uses the key's own lowercase text.
					itemKey = translator.getKeyForValue(translator.a(
							serverGui.EduCommandsGiveItem.getText().toLowerCase()));
					
					itemNameLocalized = translator.a(
							itemKey).toLowerCase();
				}

				add itemstack = EduGiveHelper.findItem(itemNameLocalized);
				
				// A null stack, or one whose b() is null, means the name matched nothing that can
				// be given.
				if(itemstack == null || itemstack.b() == null) {
					JOptionPane.showMessageDialog(serverGui,
							tr("serverGui.thisItemNotFound"));
					return;			
				}
				if(EduBlocks.areBlocksEqualByName(itemstack,ajn.az)) {
					itemstack.a(adb.a(ajn.aA));
				}
				
				if(EduBlocks.areBlocksEqualByName(itemstack,ajn.an)) {
					itemstack.a(ade.ap);
				}
				
				give(cmd, itemstack);

			} else {
				// A number from 1 to 999 skips all name handling, e.g. "5" becomes a stack of
				// adb.d(5).
				give(cmd, new add(adb.d(itemToGiveID)));
			}

		} else {
			JOptionPane.showMessageDialog(serverGui,
					tr("serverGui.noPlayersOnServer"));
		}
	}

	/**
	 * Builds either the single-player ORIG_CMD_GIVE line "<user> <id> <amount>" or "/educommand
	 * give-all <id> <amount>", adding the damage value and the -subitem suffix for give-all when
	 * it is above 0.
	 */
	private void give(String cmd, add itemstack) {
		String cmdToExecute;
		// The numeric id and damage value come from the stack, so both the name lookup and the
		// direct number path end up in the same command format.
		int id = adb.b(itemstack.b());
		int damage = itemstack.k();
		if(cmd.equals(tr("serverGui.giveUser"))) {
			if(damage > 0) {
				dedicatedServer.a(
						EduCommandEnums.ORIG_CMD_GIVE + " " + serverGui.EduCommandsGiveToUser.getText() + " "
								+ id + " "
								+ serverGui.EduCommandsGiveAmount.getText() + " " + damage,
						dedicatedServer);
			} else {
				dedicatedServer.a(
						EduCommandEnums.ORIG_CMD_GIVE + " " + serverGui.EduCommandsGiveToUser.getText() + " "
								+ id + " "
								+ serverGui.EduCommandsGiveAmount.getText(),
						dedicatedServer);
			}
			JOptionPane.showMessageDialog(serverGui,
					tr("serverGui.givenToUser"));
		} else {
			if(damage > 0) {
				cmdToExecute = "/educommand give-all-subitem";
				dedicatedServer.a(
						cmdToExecute + " " + id + " "
								+ serverGui.EduCommandsGiveAmount.getText() + " " + damage,
						dedicatedServer);
			} else {
				cmdToExecute = "/educommand give-all";
				dedicatedServer.a(
						cmdToExecute + " " + id + " "
								+ serverGui.EduCommandsGiveAmount.getText(),
						dedicatedServer);
			}
			JOptionPane.showMessageDialog(serverGui,
					tr("serverGui.givenToAll"));
		}
	}
}
