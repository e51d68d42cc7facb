package veltavel.server;

import java.io.File;
import java.util.List;

import veltavel.EduAccessHelperServer;
import veltavel.blocks.EduBlockTeleport;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduRandomServerMessage;
import veltavel.global.tools.Datahandler;

import unnamed.cd;
import unnamed.de;
import unnamed.mw;

/**
 * Handles the "eduteleportblock" command. Only the no-argument overload dispatches subcommands;
 * the other two overloads are empty.
 */
public class EduCmdTeleportBlock extends EduCommandBase 
{
	//translation engine instance
	de tr = de.a();
	
	@Override
	public String c() {
		return "eduteleportblock";
	}

	@Override
	public void handleEduCommand() throws EduExceptionParameterOutOfRange {				
		String subCommand = getArgStr(0);

		if (subCommand.equals("teleportmetostation"))
		{
			// The dimension defaults to 0 when the fifth argument is missing.
			cmd_teleportPlayerToStation(getCallerEntity(),getArgInt(1),getArgInt(2),getArgInt(3),getArgIntDef(4, 0));
			return;
		}

		if (subCommand.equals("openteleportgui"))
		{		
			cmd_openTeleportGuiForPlayer(getCallerEntity(), getArgInt(1), getArgInt(2), getArgInt(3));
			return;
		}

		if (subCommand.equals("openteleportguisdettings"))
		{		
			cmd_openTeleportSettingsGuiForPlayer(getCallerEntity(), getArgInt(1), getArgInt(2), getArgInt(3));
			return;
		}

		if (subCommand.equals("sendmeteleportpacket"))
		{		
			// Only the exact, case-sensitive text "true" opens the tab. A missing argument counts
			// as false.
			cmd_sendTeleportStationsToPlayer(getCallerEntity(), getArgStrDef(1, "false").equals("true"));
			return;
		}

		if (subCommand.equals("addtoallowedteleports"))
		{		
			cmd_addAllowedTeleport(getArgStr(1), getArgStr(2));
			return;
		}

		if (subCommand.equals("removefromallowedteleports"))
		{		
			cmd_removeFromAllowedTeleports(getArgStr(1), getArgStr(2));
			return;
		}

		if (subCommand.equals("changeteleportsettings"))
		{		
			// 9999 means no value was given. Settings that need a value skip the change when it is
			// 9999, but the GUI still reopens.
			cmd_changeTeleportSettings(getCallerEntity(), getArgStr(1), getArgInt(2), getArgInt(3), getArgInt(4), getArgIntDef(5, 9999));
			return;
		}

		throw new cd("Passed EDU teleport block command was not found.", new Object[0]);
	}
	
	@Override
	public void handleEduCommand(mw serverPlayer) throws EduExceptionParameterOutOfRange {
	}

	@Override
	public void handleEduCommand(mw serverPlayer, boolean eduCommandIndicator) throws EduExceptionParameterOutOfRange {
	}

	
	
	//Opens the teleport block user interface, which is network synced to the server player	
	private void cmd_openTeleportGuiForPlayer(mw serverPlayer, int x, int y, int z)
	{
		//this will open the GUI normally
		EduBlockTeleport.openTeleportGui(serverPlayer, false, x, y, z);
	}


	//Opens the teleport block's settings user interface, which is network synced to the server player	
	private void cmd_openTeleportSettingsGuiForPlayer(mw serverPlayer, int x, int y, int z)
	{
		// Makes sure the settings file exists before the GUI reads it.
		EduBlockTeleport.createTeleportSettingsFile();
		
		EduBlockTeleport.openTeleportSettingsGui(serverPlayer, x, y, z);
	}
	
	
	
	//Teleports a server player to the teleport block given by x, y and z
	private void cmd_teleportPlayerToStation(mw serverPlayer, int x, int y, int z, int dimension)
	{
		//remove the height offset of 2 from the given position
		y = y - 2;
		
		String location = Integer.toString(x) + "." + Integer.toString(y) + "." + Integer.toString(z);
		
		boolean teleportFound = false;
		
		//read existing teleport locations
		List temp = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapTeleportLocationsFile);			
		String tmpString = "";

		//iterate through teleport locations
		for (int i = 0; i < temp.size(); i = i + 1)
		{
			tmpString = temp.get(i).toString();
			// Matching is by prefix against the lower-cased line. Every line is scanned even after
			// a hit.
			if (tmpString.toLowerCase().startsWith(location + "=") == true)
			{
				teleportFound = true;
			}
		}
	
		if (teleportFound == true)
		{
			EduBlockTeleport.teleportPlayerToDirection(serverPlayer, x, y, z);
		}
		else
		{
			EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, "\u00A7cError: Could not find teleport station at given location.");			
		}		
	}

	
	
	//Updates the teleport stations in the server and then syncs them with the server player's client	
	private void cmd_sendTeleportStationsToPlayer(mw serverPlayer, boolean openTeleportStationsTabForUser)
	{
		//This is the map specific file; create it if it does not exist yet
		if (new File(EduServerSettings.getS().pathMapTeleportLocationsFile).exists() == false)
		{
			// The map file must exist before it is read below and written through iniSet.
			Datahandler.createFile(EduServerSettings.getS().pathMapTeleportLocationsFile);
		}
		
		//Read general teleport locations 
		List teleportLocationsGeneral = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapGeneralTeleportLocationsFile);
		
		String rows = "";
		
		//add each line from the read entries to a String
		for (int index = 0; index < teleportLocationsGeneral.size(); index = index + 1)
		{
			// Invalid lines are dropped. The valid ones are joined with "||" so they can be split
			// again below.
			if (EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationsGeneral.get(index).toString(), true) == false)
			{
				rows = rows + teleportLocationsGeneral.get(index) + "||";
			}
		}
		
		//split string
		String[] general = rows.split("\\|\\|");
		// Holds at most 1000 coordinates. Slots are filled in order from 0, so the first null
		// marks the end of the used entries.
		String[] generalCoordinates = new String[1000];
		
		//Get all existing coordinates in the general teleport file
		for (int index = 0; index < general.length; index = index + 1)
		{
			// The coordinate key is the text before the first "=". A line without "=" is kept
			// whole.
			String[] temp = general[index].split("\\=");
			generalCoordinates[index] = temp[0];
		}
		
		//Read local teleport locations
		List teleportLocationslocal = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapTeleportLocationsFile);
		String rows2 = "";
						
		for (int index = 0; index < teleportLocationslocal.size(); index = index + 1)
		{
			if (EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationslocal.get(index).toString(), true) == false)
			{
				rows2 = rows2 + teleportLocationslocal.get(index) + "||";
			}
		}
		
		//split string
		String[] local = rows2.split("\\|\\|");
		String[] localCoordinates = new String[1000];
		
		//Get all existing coordinates in the map specific file
		for (int index = 0; index < local.length; index = index + 1)
		{
			String[] temp = local[index].split("\\=");
			localCoordinates[index] = temp[0];
		}

		//add missing general locations to the map specific file
		for (int x = 0; x < generalCoordinates.length; x = x + 1)
		{
			if (generalCoordinates[x] == null)
			{
				break;
			}
	
			boolean found = false;     
		
			for (int y = 0; y < localCoordinates.length; y = y + 1)
			{
				if (generalCoordinates[x].equals(localCoordinates[y]) == true)
				{
					found = true;
				}
			}
		
			if (found == false)
			{
				// Only general stations missing from the map file are added, each with the
				// translated default name plus ".1". Existing map entries are never overwritten.
				Datahandler.iniSet(EduServerSettings.getS().pathMapTeleportLocationsFile, generalCoordinates[x], de.a().a("EduBlockTeleport.Station") + ".1");
			}
		}
	
		String finalrows = "";		
		
		String location = "test";	
		
		//read existing teleport locations
		teleportLocationslocal = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapTeleportLocationsFile);

		//iterate through teleport locations
		for (int index = 0; index < teleportLocationslocal.size(); index = index + 1)
		{
			if (EduServerFunctions.teleport_CheckIfInvalidTeleportLine(teleportLocationslocal.get(index).toString(), true) == false)
			{
				finalrows = finalrows + teleportLocationslocal.get(index) + "||";
			}
		}
		
		//Send the new, refreshed teleport locations back to client and update them.
		EduRandomServerMessage message = new EduRandomServerMessage(); //Create a new packet which can be send through our network
		message.allTeleportLocations = finalrows; //put all read teleport locations in it
		message.currentLocationCoordinates = location;
		message.currentLocationName = location;
		message.isEduTeleportLocations = false; //tell the game that this is not an EDU teleport
		message.refreshTeleportTabGui = openTeleportStationsTabForUser;
		
		EduNetworkUtils.sendToPlayer(message, serverPlayer);										
	}
	
	
	
	//Adds a target teleport to the allowed teleports.
	private void cmd_addAllowedTeleport(String sourceTeleportLocation, String teleportLocationToBeAddedAsAllowed)
	{
		EduBlockTeleport.addVisibilityToTeleport(sourceTeleportLocation, teleportLocationToBeAddedAsAllowed);
	}
	
	

	//Removes a target teleport from the allowed teleports.
	private void cmd_removeFromAllowedTeleports(String sourceTeleportLocation, String teleportLocationToBeRemovedFromAllowed)
	{
		EduBlockTeleport.removeVisibilityFromTeleport(sourceTeleportLocation, teleportLocationToBeRemovedFromAllowed);
	}
	
	
	
	//Changes teleport block settings. Once a setting was applied, the settings GUI is opened again.	
	private void cmd_changeTeleportSettings(mw serverPlayer, String setting, int x, int y, int z, int optionalParam)
	{
		EduBlockTeleport.createTeleportSettingsFile();
							
		if (setting.equalsIgnoreCase("teleportdirection") && (optionalParam != 9999))
		{
			EduBlockTeleport.setTeleportDirection(serverPlayer, x, y, z, optionalParam);
			// After the direction is stored the player is teleported at once, and then the GUI
			// reopens.
			EduBlockTeleport.teleportPlayerToDirection(serverPlayer, x, y, z);
		}
		else if (setting.equalsIgnoreCase("senddistance") && (optionalParam != 9999))
		{
			EduBlockTeleport.setTeleportDistance(x, y, z, optionalParam);
			EduAccessHelperServer.sendChatMessageToPlayer(serverPlayer, tr.a("MinecraftEdu.EduCmdTeleportBlock.AddChatMessageDistance") + " " + optionalParam + ".");
		}
		else if (setting.equalsIgnoreCase("studentscanuse"))
		{
			// This setting takes no value, so optionalParam is ignored. Unknown setting names only
			// reopen the GUI.
			EduBlockTeleport.setStudentCanUse(x, y, z);
		}
		
		//reopen the gui with the updated settings
		cmd_openTeleportSettingsGuiForPlayer(serverPlayer, x, y, z);
	}
	
}
