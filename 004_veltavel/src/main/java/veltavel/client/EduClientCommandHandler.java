/*
 * Handles one space-separated client command string sent to this client. The constructor splits
 * the string once and keeps the tokens and the `bao` reference; `handleCommand` then checks that a
 * command name exists and lets `executeCommand` match it. Each matched command parses its
 * fixed-position arguments and either updates the `EduClientSettings` and `EduClientTemp`
 * singletons, prints a chat message, or passes a new settings screen to `mc.a`. One instance
 * serves one string, so the tokens never change after construction.
 */
package veltavel.client;

import veltavel.EduAccessHelperClient;
import veltavel.blocks.EduBlockStore;
import veltavel.forgemod.EduKeyBindings;

import org.lwjgl.input.Keyboard;

import unnamed.aji;
import unnamed.ajn;
import unnamed.bao;
import unnamed.de;

public class EduClientCommandHandler
{
	/**
	 * Kept for the screens handed to `mc.a` and for the `mc.h` value that is passed on to the
	 * build and selection helpers.
	 */
	bao mc;
	/**
	 * Tokens from splitting on a single space: index 0 is never read, index 1 is the command name
	 * and the rest are arguments, so a doubled space yields an empty token that shifts every later
	 * argument by one.
	 */
	String[] commands;
	
	public EduClientCommandHandler(String da_command, bao minecraft)
	{
		mc = minecraft;
		commands = da_command.split(" ");
		if (commands.length < 2)
		{
			return;
		}
	}
	
	/**
	 * Handles a client-edu-forge command string and executes the command if it is correct.
	 * Errors are printed on stdout. 
	 * @return false if the command is unknown or has no command code, otherwise true.
	 */
	public boolean handleCommand()
	{
		//if no command code is found => do nothing
		if (commands.length < 2) 
		{
			return false;
		}
		
		//if command is eduforge client command => handle it.
		try
		{
			// An unknown name gives false, but any exception thrown while reading arguments, such
			// as a missing token or text that is not a number, is caught below, so that command
			// still returns true.
			if (!executeCommand())
				return false;
		}
		catch (Exception e)	//Internal error
		{
			System.out.println(e);
			e.printStackTrace();
		}
		return true;
	}
	
	private boolean executeCommand() throws Exception
	{
		// Names are compared without regard to case in the order below, and each branch reads its
		// arguments by fixed index with no length check; for example "x clientBuildfillpos 4 70 -2
		// stone" parses 4, 70 and -2 and passes "stone" to `aji.b`.
		String cmdName = commands[1];

		if (cmdName.equalsIgnoreCase("clientLogin"))
		{
			cmd_login(commands[2], commands[3]);
		}
		else if (cmdName.equalsIgnoreCase("clientBuildfill"))
		{
			cmd_buildFill(commands[2]);
		}
		else if (cmdName.equalsIgnoreCase("clientBuildfillpos"))
		{
			cmd_buildFirstFillPosSelected(Integer.parseInt(commands[2]), Integer.parseInt(commands[3]), Integer.parseInt(commands[4]), aji.b(commands[5]));
		}
		else if (cmdName.equalsIgnoreCase("clientOpenDialogGuiSettings"))
		{
			cmd_openDialogBlockSettingsGUI(commands[2], Integer.parseInt(commands[3]), Integer.parseInt(commands[4]), commands[5]);
		}
		else if (cmdName.equalsIgnoreCase("clientOpenTeleportGuiSettings"))
		{
			cmd_openTeleportBlockSettingsGUI(commands[2], Integer.parseInt(commands[3]), Integer.parseInt(commands[4]), commands[5]);
		}
		else if (cmdName.equalsIgnoreCase("clientTeleportactivated"))
		{
			cmd_teleportActivated();
		}
		else if (cmdName.equalsIgnoreCase("clienthomeblocklocation"))
		{
			// "NO_HOME" is matched case-sensitively and clears the home; any other value must be
			// followed by four integers.
			if (commands[2].equals("NO_HOME"))
			{
				EduClientSettings.getS().clientPlayerSettings.setHomeLocation(null);
			}
			else
			{
				cmd_setHomeCoordinates(Integer.parseInt(commands[2]), Integer.parseInt(commands[3]), Integer.parseInt(commands[4]), Integer.parseInt(commands[5]));
			}
		}
		else if (cmdName.equalsIgnoreCase("changeinventoryslot"))
		{
			mc.h.bm.c = Integer.parseInt(commands[2]);
		}
		else if (cmdName.equalsIgnoreCase("worldedit_location_reset"))
		{
			EduClientTemp.getS().worldeditSelectedBlocks = null;
		}
		else if (cmdName.equalsIgnoreCase("we_selection"))
		{
			// Only the coordinates differ between the two corners; both use `ajn.a` and zeros, and
			// the area between them becomes the stored selection.
			EduBlockStore b1 = new EduBlockStore(Integer.parseInt(commands[2]), Integer.parseInt(commands[3]), Integer.parseInt(commands[4]), ajn.a, 0, 0);
			EduBlockStore b2 = new EduBlockStore(Integer.parseInt(commands[5]), Integer.parseInt(commands[6]), Integer.parseInt(commands[7]), ajn.a, 0, 0);
			EduClientTemp.getS().worldeditSelectedBlocks = EduClientFunctions.getS().getAreaOfBlocks(mc.h, b1, b2);
		}
		else if (cmdName.equalsIgnoreCase("freeze_player"))
		{
			// Only the exact lowercase "true" enables the flag, and the message branch uses the
			// same test, so the flag and the message shown always agree.
			EduClientSettings.getS().clientPlayerSettings.setFreezed(commands[2].equals("true"));
			if (commands[2].equals("true"))
			{
				EduAccessHelperClient.printChatMessageForPlayer("\247c"+de.a().a("EduClientCommandHandler.YouHaveBeenFreezed"));
			}
			else
			{
				EduAccessHelperClient.printChatMessageForPlayer("\2472"+de.a().a("EduClientCommandHandler.YouHaveBeenUnFreezed"));
			}
		}
		else if (cmdName.equalsIgnoreCase("mute_player"))
		{
			EduClientSettings.getS().clientPlayerSettings.setMuted(commands[2].equals("true"));
			if (commands[2].equals("true"))
			{
				EduAccessHelperClient.printChatMessageForPlayer("\247c"+de.a().a("EduClientCommandHandler.YouHaveBeenMuted"));
			}
			else
			{
				EduAccessHelperClient.printChatMessageForPlayer("\2472"+de.a().a("EduClientCommandHandler.YouHaveBeenUnMuted"));
			}
		}
		else if (cmdName.equalsIgnoreCase("build_mode"))
		{
			EduClientSettings.getS().clientBuildSettings.setIsPlayerAllowedToUseBuildMode(commands[2].equals("true"));

			if (commands[2].equals("true"))
			{
				EduAccessHelperClient.printChatMessageForPlayer("\2472"+de.a().a("EduClientCommandHandler.YouHaveBeenAllowedBuildTools"));
			}
			else
			{
				EduAccessHelperClient.printChatMessageForPlayer("\247c"+de.a().a("EduClientCommandHandler.YouHaveBeenDisallowedBuildTools"));

				// Reached only when permission is withdrawn while the player is in build mode, so
				// the helper runs just in that state.
				if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode())
				{
					EduAdminGuiBuildTools.commandToggleBuildMode(mc.h, mc);
				}
			}
		}
		else
		{
			return false;
		}
		return true;
	}
	
	
	
	/*****
	 *
	 *			private part.
	 * 
	 *****/
	private void cmd_login(String setting, String value)
	{
		// Setting names other than the three below are ignored without any message.
		if (setting.equalsIgnoreCase("alias"))
		{
			EduClientSettings.getS().clientPlayerSettings.setPlayerAlias(value);
		}
		else if (setting.equalsIgnoreCase("serverLanguage"))
		{
			EduClientSettings.getS().serverSettings.setServerLanguage(value);
		}
		else if (setting.equalsIgnoreCase("isAdmin"))
		{
			EduClientSettings.getS().isAdmin = value.equals("true");
			if (EduClientSettings.getS().isAdmin) 
			{
				EduKeyBindings e = EduKeyBindings.getS();
				String ads = Keyboard.getKeyName(e.keyBindEduGuiLastAdminMenu.i()); 
				// Key code 0 is `Keyboard.KEY_NONE` in LWJGL, so no hint is printed when the key
				// is unbound.
				if (e.keyBindEduGuiLastAdminMenu.i() != 0)
				{
					EduAccessHelperClient.printChatMessageForPlayer(de.a().a("EduHooks.press")+" "+ads+" "+de.a().a("EduHooks.keybindLastAdminMenu"));
				}
			}
		}
	}

	private void cmd_buildFill(String state)
	{
		// Matched without regard to case, unlike the freeze, mute and build_mode flags; any value
		// other than true or false changes nothing.
		if (state.equalsIgnoreCase("true"))
		{
			//start clientside fillmode
			EduClientSettings.getS().clientBuildSettings.setPlayerBuildFillEnabled(true);
		}
		else if (state.equalsIgnoreCase("false"))
		{
			//stop clientside fillmode
			EduClientSettings.getS().clientBuildSettings.setPlayerBuildFillEnabled(false);
			// Clearing the stored first corner means a later fill cannot pick up a position chosen
			// before fill mode was switched off.
			EduClientTemp.getS().firstFillBlock.x = 0;
			EduClientTemp.getS().firstFillBlock.y = 0;
			EduClientTemp.getS().firstFillBlock.z = 0;
			EduClientTemp.getS().firstFillBlock.block = ajn.a;
		}
	}

	private void cmd_openDialogBlockSettingsGUI(String text, int dialogBehaviour, int timeToVanish, String canStudentsRemoveIt)
	{
		// The last argument counts as true in any letter case; the two integers were parsed before
		// this call.
		mc.a(new EduDialogMessageGuiSettings(text, dialogBehaviour, timeToVanish, canStudentsRemoveIt.equalsIgnoreCase("true")));
	}
	
	private void cmd_openTeleportBlockSettingsGUI(String text, int teleportBehaviour, int radius, String canStudentsRemoveIt)
	{
		mc.a(new EduTeleportGuiSettings(text, teleportBehaviour, radius, canStudentsRemoveIt.equalsIgnoreCase("true")));
	}
	
	private void cmd_buildFirstFillPosSelected(int x, int y, int z, aji block)
	{
		// Sets the first corner that `cmd_buildFill("false")` later clears back to zeros and
		// `ajn.a`.
		EduClientTemp.getS().firstFillBlock.x = x;
		EduClientTemp.getS().firstFillBlock.y = y;
		EduClientTemp.getS().firstFillBlock.z = z;
		EduClientTemp.getS().firstFillBlock.block = block;
	}

	private void cmd_teleportActivated()
	{
		EduClientTemp.getS().isTeleporting = true;
	}

	private void cmd_setHomeCoordinates(int x, int y, int z, int dimension)
	{
		// Stored as dot-joined text, so x=10, y=64, z=-5, dimension 0 becomes "10.64.-5.0".
		EduClientSettings.getS().clientPlayerSettings.setHomeLocation((x + "." + y + "." + z + "." + dimension));
	}
}
