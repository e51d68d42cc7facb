/*
 * Server-side hook methods kept on one lazily created instance, each run at a point in server
 * start-up, world loading, login, movement, digging, command handling, ticking, shutdown or log
 * output. init must come first because it stores the MinecraftServer that later hooks read.
 * postServerStartedBeforeLoadingWorld creates EduServerSettings.edumsghandler, which the tick hook
 * reads, and sets EduEnums.MAP_HEIGHT, which bounds the block-column scans. State is shared mainly
 * through EduServerSettings.getS(), EduServerStatusHelper and per-player fields on mw objects.
 * Many hooks return false, and a true return means something different in each: a refused login, a
 * banned command, a blocked spawn egg, a handled game type, or permission in the hit, mount and
 * border checks.
 */
package veltavel.server;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import dan200.computercraftedu.api.ComputerCraftEduAPI;

import java.awt.HeadlessException;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.LogRecord;

import javax.swing.JOptionPane;

import veltavel.Debug;
import veltavel.EduAccessHelperServer;
import veltavel.RuntimeSettings;
import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockDialogMessage;
import veltavel.blocks.EduBlockHome;
import veltavel.blocks.EduBlockTeleport;
import veltavel.blocks.EduBlocks;
import veltavel.common.EduEnums;
import veltavel.common.EduLoginData;
import veltavel.common.ServerResourcePackHandler;
import veltavel.converter.converter.Converter;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduServerStatesMessage;
import veltavel.global.Version;
import veltavel.global.localization.Localization;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;
import veltavel.server.gui.servergui.EduServerGui;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;

import unnamed.ac;
import unnamed.add;
import unnamed.ahb;
import unnamed.ahk;
import unnamed.aji;
import unnamed.awt;
import unnamed.bl;
import unnamed.de;
import unnamed.gh;
import unnamed.gv;
import unnamed.jd;
import unnamed.ji;
import unnamed.lt;
import unnamed.mt;
import unnamed.mw;
import unnamed.nh;
import unnamed.nn;
import unnamed.qh;
import unnamed.ro;
import unnamed.sa;
import unnamed.sv;
import unnamed.yw;
import unnamed.yz;

public class EduServerHooks
{

	/**
	 * Server passed to init; null until then, so every hook that reads it (world loading, flying,
	 * dig post-processing, tick, tip) depends on init having run.
	 */
	private MinecraftServer mcServer;

	/**
	 * Sole instance, created by getS on first call; clone always throws, so no second instance is
	 * made from it.
	 */
	private static EduServerHooks singleton;

	/**
	 * Private so the only instance is the one from getS.
	 */
	private EduServerHooks()
	{

	}

	/**
	 * 
	 * @param mcServer
	 * @param args
	 *            The command line arguments
	 */
	public void init(MinecraftServer mcServer, String args[])
	{
		// Stored before the argument loop so later hooks can reach the server. Each argument is
		// matched with contains and only the first matching branch applies, so an argument holding
		// both "WORLD_TYPE_NEW" and "nogui" only sets the world type. When several world-type
		// arguments are given, the last one wins.
		this.mcServer = mcServer;
		for (String string : args)
		{
			if (string.contains("WORLD_TYPE_NEW"))
				EduServerSettings.getS().world_type = "WORLD_TYPE_NEW";
			else if (string.contains("WORLD_TYPE_SAVED"))
			{
				// For a saved world the saved map name is also copied to
				// EduServerGui.worldSaveName, with a null setting stored as "" so the GUI never
				// receives null.
				EduServerSettings.getS().world_type = "WORLD_TYPE_SAVED";
				String worldSaveName = EduServerSettings.getS().settingsServerHandler.getSettingSavedMapName();
				if (worldSaveName == null)
				{
					worldSaveName = "";
				}
				EduServerGui.worldSaveName = worldSaveName;
			}			
			else if (string.contains("WORLD_TYPE_TEMPLATE"))
				EduServerSettings.getS().world_type = "WORLD_TYPE_TEMPLATE";
			else if (string.contains("WORLD_TYPE_TUTORIAL"))
				EduServerSettings.getS().world_type = "WORLD_TYPE_TUTORIAL";
			else if (string.contains("WORLD_TYPE_LASTPLAYED"))
				EduServerSettings.getS().world_type = "WORLD_TYPE_LASTPLAYED";
			else if (string.contains("nogui"))
				EduServerSettings.getS().noGui = true;
		}
		// Runs on every call regardless of arguments; later hooks branch on
		// RuntimeSettings.isMP().
		RuntimeSettings.setIsMP(true);
	}

	/**
	 * Returns false on every path. It only converts when the map has an edu settings file whose
	 * "edu-world-format" is missing or not "0.2".
	 */
	public boolean minecraftserver_preLoadAllWorlds()
	{
		// Get format of world we are loading
		if (!new File(EduServerSettings.getS().pathMapEduSettings).exists())
		{
			// No edu settings file, nothing to convert.
			return false;
		}
		
		// Ini value "0.2" is the marker written at the end of a successful conversion, so a
		// converted world skips all of the code below on later loads.
		String converted = Datahandler.iniGet(EduServerSettings.getS().pathMapEduSettings, "edu-world-format");
		if (converted != null && converted.equals("0.2"))
		{
			// World is converted. No need to convert here.
			return false;
		} else {
			
			//Make a backup of region files before converting
			try{
			// A missing region folder skips the copy and conversion still goes ahead. A failed
			// copy or any exception calls mcServer.r() and returns before anything is converted.
			String region = EduServerSettings.getS().pathTmpWorld + "/region";
			if (new File(region).isDirectory()
					&& !Datahandler.copyFolder(region, EduServerSettings.getS().pathTmpWorld + "/region_eduf1_backup"))
			{
				this.mcServer.r();
				return false;
			}
			} catch (Exception e)
			{
				e.printStackTrace();
				this.mcServer.r();
				return false;
			}
			
			try{
				// Any answer other than YES calls mcServer.r() and returns. Without a display,
				// showConfirmDialog throws HeadlessException and the conversion proceeds without
				// asking.
				int result = JOptionPane.showConfirmDialog(null, 
						"This World was created with an outdated version of Minecraft and must be converted." +
						"\nIt will no longer be playable with older versions. Do you want to proceed?", "Notice", JOptionPane.YES_NO_OPTION);
				if (result != JOptionPane.YES_OPTION)
				{
					this.mcServer.r();
					return false;
				}
				
				JOptionPane.showMessageDialog(null, "Converting can take several minutes depending on the size of the World. " +
						"\nYou will be notified when the conversion is complete. Click OK to begin", "Notice", JOptionPane.DEFAULT_OPTION);				
				} catch (HeadlessException e)
				{
					Debug.printDebug("No gui detected, converting world");
				}
				this.mcServer.e("Converting old edu format 1  to format 2...");
				// Status is BUSY with manualFlag set while converting, and both are put back to OK
				// and false afterwards. An exception from convert would leave them unchanged.
				EduServerStatusHelper.setStatus(EduServerStatusHelper.STATUS_BUSY);
				EduServerStatusHelper.setCurrentTaskText(de.a().a("EduServerHooks.ConvertingWorld"));
				EduServerStatusHelper.manualFlag = true;
				File path = new File(EduServerSettings.getS().pathTmpWorld);
				Converter converter = new Converter(path);
				// Builds the ten-entry id map handed to the converter: the loop runs i = 137..146
				// with j starting at 3720, giving 137→3720, 138→3721, …, 146→3729.
				HashMap<Integer, Integer> blocks = new HashMap<Integer, Integer>();
				int j = 3720;
				for (int i = 137; i <= 146; i++)
				{
					blocks.put(i, j++);
				}
				converter.convert(blocks);
				EduServerStatusHelper.setCurrentTaskText("");
				EduServerStatusHelper.manualFlag = false;
				EduServerStatusHelper.setStatus(EduServerStatusHelper.STATUS_OK);
				
				try{
					JOptionPane.showMessageDialog(null,"Conversion complete.","Notice", JOptionPane.DEFAULT_OPTION);
				} catch (HeadlessException e)
				{
					e.printStackTrace();
				}
				
				this.mcServer.e("Conversion complete");
				// Written only after convert returns, so an interrupted conversion is attempted
				// again on the next load.
				Datahandler.iniSet(EduServerSettings.getS().pathMapEduSettings, "edu-world-format", "0.2");
			}
		
		return false;
	}

	/**
	 * Runs once the worlds are loaded. It moves the old edu spawn setting, stamps version keys
	 * into the map settings, logs loaded mods, pushes world settings to the server and, when
	 * installed, ComputerCraftEdu, then tries to start WorldEdit. Always returns false.
	 */
	public boolean minecraftserver_postLoadAllWorlds()
	{

		// Move old edu spawn location to MC integrated
		// spawn location (patch for old maps)
		String eduOldSpawnLocation = Datahandler.iniGet(EduServerSettings.getS().pathMapEduSettings, "spawn-location");
		try
		{
			if (eduOldSpawnLocation != null && !eduOldSpawnLocation.trim().equals(""))
			{
				// Value is "x.y.z" split on dots. For "100.64.-20" the call receives 100, 65, -20,
				// because y is raised by one. A value with too few parts or non-integer text
				// throws, the catch logs it and the key stays in the file.
				String[] spLocSplit = eduOldSpawnLocation.split("\\.");
				mcServer.a(0).N().a(Integer.parseInt(spLocSplit[0]), Integer.parseInt(spLocSplit[1]) + 1, Integer.parseInt(spLocSplit[2]));
				// The line is removed only after the spawn was set, so a successfully migrated map
				// does not repeat the step on later loads.
				Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapEduSettings, "spawn-location=");
				Debug.printDebug("Succesfully converted old edu spawn location from eduworldsettings file to Minecraft spawn location!");

				int newSpLocX = mcServer.a(0).N().c();
				int newSpLocY = mcServer.a(0).N().d();
				int newSpLocZ = mcServer.a(0).N().e();
				Debug.printDebug("Spawn locations are now: " + newSpLocX + "." + newSpLocY + "." + newSpLocZ);
			}
		} catch (Exception e)
		{
			Debug.printDebug("ERROR MOVING OLD EDU SPAWN LOCATION TO MC INTEGRATED FORMAT!");
			Debug.printDebug("SETTINGS FILE: " + EduServerSettings.getS().pathMapEduSettings);
			Debug.printDebug("SETTING spawn-location: " + eduOldSpawnLocation);
			e.printStackTrace();
		}
		
		// Update VeltaVel version info for this map file
		
		Datahandler.iniSet(EduServerSettings.getS().pathMapEduSettings, "minecraft-version", MinecraftServer.I().B());
		// These keys are rewritten on every load, so they always describe the build that last
		// opened the map.
		Datahandler.iniSet(EduServerSettings.getS().pathMapEduSettings, "minecraftedu-version", Double.toString(Version.getVersion()));
		Datahandler.iniSet(EduServerSettings.getS().pathMapEduSettings, "minecraft-releasedate", Version.getReleaseDate());

		mcServer.e(de.a().a("EduServerHooks.forgeWasLoaded"));
		mcServer.e(de.a().a("EduServerHooks.forgeModloaderWasLoaded"));
		// The three core loader entries are skipped by exact name; every other mod is logged with
		// its name.
		ModContainer[] modlist =  Loader.instance().getModList().toArray(new ModContainer[0]);
		for (ModContainer mod : modlist)
		{
			if (!mod.getName().equals("Minecraft Coder Pack") && !mod.getName().equals("Forge Mod Loader") && !mod.getName().equals("Minecraft Forge"))
			{
				mcServer.e(de.a().a("EduServerHooks.loadedForgeMod") + ": " + mod.getName());
			}
		}

		// Set world speed
		mcServer.d().O().b("doDaylightCycle", String.valueOf(!EduServerSettings.getS().settingsWorldHandler.getWorldSpeedFast()));
		// Set animals spawnable
		mcServer.eduSetCanSpawnAnimals(EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled());
		// Both spawn switches take the same animals setting.
		mcServer.eduSetCanSpawnPeacefulmobsNPC(EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled());
		// Set Turtle options - only if CC Edu is loaded
		if (ComputerCraftEduAPI.isInstalled())
		{
			try
			{
				// Version text such as "1.75pr2" is cut at "pr" to "1.75" before parsing. Versions
				// parsed below 1.74 leave isCCEduInstalled as it was and push no turtle settings.
				// Non-numeric text throws into the empty catch with the same outcome.
				String version = ComputerCraftEduAPI.getInstalledVersion();
				if (version.contains("pr"))
				{
					version = version.split("pr")[0];
				}
				float f = Float.parseFloat(version); 
				if (!(f < 1.74))
				{
					EduServerSettings.getS().isCCEduInstalled = true;
					ComputerCraftEduAPI.setTurtlesEnabled(EduServerSettings.getS().settingsWorldHandler.getCCEduEnabled());
					ComputerCraftEduAPI.setVisualEditorEnabled(!EduServerSettings.getS().settingsWorldHandler.getForceCodeView());
					ComputerCraftEduAPI.setSuggestionsEnabled(!EduServerSettings.getS().settingsWorldHandler.getDisableIDE());
					ComputerCraftEduAPI.setTurtlesStopped(EduServerSettings.getS().settingsWorldHandler.getStopAllTurtles());
					ComputerCraftEduAPI.setTurtlesCanBuild(EduServerSettings.getS().settingsWorldHandler.getTurtlesCanBuild());
				}
			}catch (Exception e)
			{
				
			}
			// The GUI toggle follows only whether ComputerCraftEdu is installed, not whether the
			// version check passed; with nogui the GUI is not touched.
			if (!EduServerSettings.getS().noGui) 
			{
				EduServerGui.getServerGUI.enableCCEdu(true);
			}
		} 
		else
		{
			if (!EduServerSettings.getS().noGui)
			{
				EduServerGui.getServerGUI.enableCCEdu(false);
			}
		}
		try
		{
			// Catches Throwable, so class-loading errors from the WorldEdit constructor also end
			// here; worldEditFound is set only when construction succeeds.
			EduServerSettings.getS().worldEdit = new Edu_WE_WorldEdit(EduServerSettings.getS().pathWorldEditFile, EduAccessHelperServer.getServerConfigurationManager());
			EduServerSettings.getS().worldEditFound = true;
		} catch (Throwable e)
		{
			Debug.printDebug("WorldEdit not started: " + e);
		}
		
		return false;
	}

	/**
	 * Order matters: world settings, sign data and assignment data are loaded before the
	 * old-assignment conversion runs on the loaded data, and the teacher password is set last.
	 */
	public boolean minecraftserver_preServerStarted()
	{
		EduServerSettings.getS().settingsWorldHandler.loadSettings();
		EduServerSignHelper.loadSignDataToMap();
		EduAssignmentHelper.loadAssignmentData();
		
		EduAssignmentHelper.convertOldAssignment();
		
		// Create new password for the server tool
		
		EduServerFunctions.setTeacherPassword(true);
		return false;
	}

	/**
	 * Flushes queued data commands from the utility thread when the server stops.
	 */
	public boolean minecraftserver_centerServerStopped()
	{
		EduServerThread.excecuteAllDataCommands();
		return false;
	}

	/**
	 * Must run before the first tick, because MinecraftServer_runServerTick reads
	 * EduServerSettings.edumsghandler without a null check.
	 */
	public boolean minecraftserver_postServerStartedBeforeLoadingWorld(lt server)
	{
		EduServerSettings.edumsghandler = new EduMessageHandler(server.aC());
		// "MinecraftEdu Server" is passed to server.n only when the "motd" property read through
		// server.a still equals its default; a non-empty edu MOTD from the world settings then
		// replaces either value.
		if (server.a("motd", "A Minecraft Server").equals("A Minecraft Server")) {
			server.n("MinecraftEdu Server");
		}
		
		// getMOTD is expected to be non-null here, since isEmpty is called on it directly.
		String eduMotd = EduServerSettings.getS().settingsWorldHandler.getMOTD();
		if (!eduMotd.isEmpty()) {
			server.n(eduMotd);
		}

		// The tmp world path is set first and a non-blank "override-tmpworld" from the server
		// wizard file replaces it, so the override wins.
		server.k(EduServerSettings.getS().pathTmpWorld);
		// set world file path to this directory. (Override option for default
		// minecraft server extraction path)
		String overrideTmpWorld = Datahandler.iniGet(EduServerSettings.getS().pathServerWizardFile, "override-tmpworld");
		if (overrideTmpWorld != null && !overrideTmpWorld.trim().equals(""))
		{
			server.k(overrideTmpWorld);
		}
		// Upper bound, exclusive, for every block-column scan in this class, which all start at
		// -64.
		EduEnums.MAP_HEIGHT = server.af();
		// Launch utility thread
		new EduServerThread();
		return false;
	}

	/**
	 * Reapplies only the edu MOTD; an empty MOTD leaves the current one in place.
	 */
	public void setServerMOTD(lt server)
	{
		String eduMotd = EduServerSettings.getS().settingsWorldHandler.getMOTD();
		if (!eduMotd.isEmpty()) {
			server.n(eduMotd);
		}
	}

	/**
	 * Copies identity and skin fields to the new entity. playerabilities is rebuilt from only the
	 * four flags passed, so every other ability field starts from what the EduPlayerAbilities
	 * constructor sets.
	 */
	public boolean serverconfigurationmanager_centerRespawnPlayer(mw respawnedPlayerEntity, mw oldPlayerEntity)
	{
		respawnedPlayerEntity.username = oldPlayerEntity.username;
		respawnedPlayerEntity.playerOriginalUsername = oldPlayerEntity.playerOriginalUsername;
		respawnedPlayerEntity.playerSkin = oldPlayerEntity.playerSkin;
		respawnedPlayerEntity.playerIsAdmin = oldPlayerEntity.playerIsAdmin;
		respawnedPlayerEntity.playerUseCustomSkinFromURL = oldPlayerEntity.playerUseCustomSkinFromURL;
		// Other ability fields such as the spectate flag, last position and undo list are not
		// carried over.
		respawnedPlayerEntity.playerabilities = new EduPlayerAbilities(oldPlayerEntity.playerabilities.isFreezed, oldPlayerEntity.playerabilities.isMuted, oldPlayerEntity.playerabilities.isBuildModeAllowed, oldPlayerEntity.playerabilities.personalCreativeEnabled);
		return false;
	}

	/**
	 * A true return comes after a message has been passed to netloginhandler.a; false lets the
	 * login continue. Checks run in a fixed order: client login-data flag, version and build text,
	 * protocol number, empty alias, alias already in use, teacher password, then alias protection.
	 * Op status is set or cleared only when every check passes.
	 */
	public boolean netloginhandler_preHandleLogin(nn netloginhandler, GameProfile profile, EduLoginData edud)
	{
		if (edud.weirdClientLoginData)
		{
			netloginhandler.a("This is MinecraftEdu Server. Please connect with MinecraftEdu Client " + Version.getFormattedVersion() + " build " + Version.getBuildNumber() + ".");
			return true;
		}
		else if (!edud.minecrafteduVersion.equals(Double.toString(Version.getVersion())) || !edud.minecrafteduBuild.equals(Integer.toString(Version.getBuildNumber())))
		{
			// Both version text and build number must match exactly as strings; for example, a
			// client sending build "120" is refused when the server build is 121.
			netloginhandler.a("Wrong version. This server is using MinecraftEdu " + Version.getFormattedVersion() + " build " + Version.getBuildNumber() + ".");
			return true;
		}
		else
		{
			// A missing server password becomes "", so the admin check below compares against an
			// empty string in that case.
			String serverPass = Datahandler.iniGet(EduServerSettings.getS().pathServerWizardFile, "password");
			if (serverPass == null)
			{
				serverPass = "";
			}

			if (edud.eduProtocolVersion != Version.getProtocolVersion())
			{
				netloginhandler.a("Wrong version (" + edud.eduProtocolVersion + ")! Server is using " + Version.getFormattedVersion() + " (" + Version.getProtocolVersion() + ")");
				return true;
			}
			else if (edud.playerAlias == null || edud.playerAlias.trim().equals(""))
			{
				// A null alias or one made of spaces only is refused.
				netloginhandler.a("Alias name cannot be empty.");
				return true;
			}
			else
			{
				// Matching is case-insensitive, so "bob" is refused while "Bob" is online.
				String[] playerlist = EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerAliasList();
				for (int i = 0; i < playerlist.length; i++)
				{
					if (playerlist[i].equalsIgnoreCase(edud.playerAlias))
					{
						netloginhandler.a(de.a().a("netLoginHandler.nicknameTaken"));
						return true;
					}
				}
				// Only admin logins are checked against the server password; non-admins skip this
				// step.
				if (edud.isAdmin && !edud.encryptedServerPassword.equals(serverPass))
				{
					netloginhandler.a("EduWrongTeacherPassword");
					return true;
				}
				else
				{
					// Reserved aliases are keyed in lower case, so "Bob" and "bob" share one entry
					// and one password.
					if (EduServerSettings.getS().settingsServerHandler.getSettingAliasProtection())
					{
						String aliasPassword = Datahandler.iniGet(EduServerSettings.getS().pathReservedAliases, edud.playerAlias.toLowerCase());
						if (aliasPassword == null)
						{
							aliasPassword = "";
						}
						// With new-user restriction on, any alias without a stored password is
						// refused before the other rules run.
						if (EduServerSettings.getS().settingsServerHandler.getSettingRestrictNewUsersToJoin() && aliasPassword.isEmpty())
						{
							netloginhandler.a(de.a().a("EduAliasProtectionNotInList"));
							return true;
						}
						// Mismatch refuses only when a stored password exists and the client sent
						// one; an empty client password falls through to the prompt rules below.
						if (!aliasPassword.isEmpty() && !edud.encryptedAliasPassword.isEmpty() && !edud.encryptedAliasPassword.equals(aliasPassword))
						{
							netloginhandler.a(de.a().a("EduAliasProtectionPasswordIncorrect"));
							return true;
						}
						// A stored value of "teacher" marks the alias as usable only by admin
						// logins.
						if (!aliasPassword.isEmpty() && !edud.isAdmin && aliasPassword.equals("teacher"))
						{
							netloginhandler.a(de.a().a("EduAliasProtectionThisIsTeacherPassword"));
							return true;
						}
						// Example: an unreserved alias with a client password is reserved here and
						// the login continues. With no password and doNotPasswordProtectAlias
						// false, the prompt branch refuses. With doNotPasswordProtectAlias true,
						// the login continues without protection.
						if (aliasPassword.isEmpty() && !edud.encryptedAliasPassword.isEmpty())
						{
							// alias is not reserved yet and the user provided
							// a password. Protecting it now.
							Datahandler.iniSet(EduServerSettings.getS().pathReservedAliases, edud.playerAlias.toLowerCase(), edud.encryptedAliasPassword);
						}
						else if (!aliasPassword.isEmpty() || !edud.doNotPasswordProtectAlias)
						{
							// Reached for an unreserved alias without a password whose client did
							// not opt out: the login is refused with a prompt message.
							if (aliasPassword.isEmpty())
							{
								netloginhandler.a(de.a().a("EduAliasProtectionPrompt"));
								return true;
							}
							else if (edud.encryptedAliasPassword.isEmpty() && !edud.isAdmin)
							{
								// User is trying to connect to a protected alias
								// without an alias password
								netloginhandler.a("EduAliasProtectionPromptPassword");
								return true;
							}
						}
					}

					// Op status is set on every login from the client's isAdmin flag, so a former
					// teacher logging in as a student loses op.
					if (edud.isAdmin)
					{
						// Set user as op
						EduAccessHelperServer.addPlayerAsOp(profile);
					}
					else
					{
						EduAccessHelperServer.removePlayerFromOps(profile);
					}

					return false; // carry on with login...
				}
			}
		}
	}

	/**
	 * Copies the client-sent fields onto the new entity, replacing its username with the chosen
	 * alias; the op checks in later hooks are made by name after this runs.
	 */
	public boolean netloginhandler_preDoLoginCreateCharacter(mw entityplayermp, EduLoginData edulogindata)
	{
		entityplayermp.playerSkin = edulogindata.playerSkin;
		entityplayermp.playerIsAdmin = edulogindata.isAdmin;
		entityplayermp.playerUseCustomSkinFromURL = edulogindata.customSkinFromURL;
		entityplayermp.playerOriginalUsername = edulogindata.playerOriginalUsername;
		entityplayermp.username = edulogindata.playerAlias;
		return false;
	}

	/**
	 * Runs after the entity exists. It sends the resource pack and state message, applies the game
	 * mode and this client's info, restricts non-op players, records the starting position,
	 * refreshes home and assignment data and sends the welcome lines. Always returns false.
	 */
	public boolean netloginhandler_postDoLoginCreateCharacter(mw entityplayermp, nh netserverhandler)
	{
		// Send server resource pack
		ServerResourcePackHandler.sendCustomResourcePackToClient(entityplayermp, new File(EduServerSettings.getS().pathMapTexturesFile), true);
		EduNetworkUtils.sendToPlayer(new EduServerStatesMessage(true), entityplayermp);
		
		// Set Game mode
		if (EduServerSettings.getS().settingsWorldHandler.getGameMode() == EduEnums.GAMEMODE_CREATIVE_INDEX)
		{
			// Creative index maps to ahk.c and survival to ahk.b; any other index falls through to
			// ahk.EDU. Each branch passes the same value to the item manager and to a gv with 3.
			entityplayermp.eduGetItemInWorldManager().a(ahk.c);
			entityplayermp.a.a(new gv(3, ahk.c.a()));
		}
		else if (EduServerSettings.getS().settingsWorldHandler.getGameMode() == EduEnums.GAMEMODE_SURVIVAL_INDEX)
		{
			entityplayermp.eduGetItemInWorldManager().a(ahk.b);
			entityplayermp.a.a(new gv(3, ahk.b.a()));
		}
		else
		{
			entityplayermp.eduGetItemInWorldManager().a(ahk.EDU);
			entityplayermp.a.a(new gv(3, ahk.EDU.a()));
		}
		// Send information of own client to other players
		entityplayermp.sendEduServerMessage("clientLogin alias " + entityplayermp.getName());
		entityplayermp.sendEduServerMessage("clientLogin isAdmin " + EduAccessHelperServer.isPlayerOp(entityplayermp.getName()));
		entityplayermp.sendEduServerMessage("clientLogin serverLanguage " + Localization.getS().getCurrentLanguage().getLangShort());
		// Freeze non-op players who are on the frozen list or when the
		// whole game is frozen
		if (!EduAccessHelperServer.isPlayerOp(entityplayermp.getName()))
		{
			// Only non-op players reach these checks: they are frozen if listed or if all students
			// are frozen, and muted if listed.
			if (EduServerSettings.getS().freezedStudentList.contains(entityplayermp.getName()) || EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed())
			{
				entityplayermp.freezePlayer(true);
			}
			if (EduServerSettings.getS().mutedStudentList.contains(entityplayermp.getName()))
			{
				entityplayermp.mutePlayer(true);
			}
			// Flying is granted only to non-ops here; ops keep what their game mode gives them.
			if (EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly())
			{
				entityplayermp.bE.c = true;
				entityplayermp.q();
			}

		}
		// Current position and rotation become the reference position, with a fresh timestamp,
		// right after login.
		entityplayermp.playerabilities.lastX = entityplayermp.s;
		entityplayermp.playerabilities.lastY = entityplayermp.t;
		entityplayermp.playerabilities.lastZ = entityplayermp.u;
		entityplayermp.playerabilities.lastPitch = entityplayermp.z;
		entityplayermp.playerabilities.lastYaw = entityplayermp.y;
		entityplayermp.playerabilities.timeStamp = System.currentTimeMillis();

		EduBlockHome.refreshHomeBlockLocationForPlayer(entityplayermp);
		// An admin is taken off every assignment's completer list before the assignment refresh
		// below.
		if (entityplayermp.playerIsAdmin)
		{
			EduAssignmentHelper.removeUserFromAllAssignmentsCompleters(entityplayermp);
		}
		EduAssignmentHelper.refreshAssignmentForPlayer(entityplayermp);
		if (entityplayermp.playerIsAdmin)
		{
			EduAccessHelperServer.sendChatMessageToPlayer(entityplayermp, "§6" + de.a().a("EduHooks.welcomeTeacher"));
		}
		else
		{
			EduAccessHelperServer.sendChatMessageToPlayer(entityplayermp, "§6" + de.a().a("EduHooks.welcome"));

		}
		
		EduAccessHelperServer.sendChatMessageToPlayer(entityplayermp, "§6" + EduServerSettings.getS().settingsWorldHandler.getWelcomeMessage());
		
		// Runs last so the new player's login is complete before spectating players' visibility is
		// refreshed.
		setOtherPlayersSpectateMode(entityplayermp);
		return false;

	}

	/**
	 * Rebuilds the list of online players from their aliases and refreshes visibility for each one
	 * in spectate mode. Any exception ends the pass, so players after the failing one are not
	 * refreshed, and is only logged.
	 */
	public void setOtherPlayersSpectateMode(yz entityplayer)
	{
		try
		{
			String[] playerlist = EduAccessHelperServer.getServerConfigurationManager().eduGetPlayerAliasList();
			List<mw> entityList = new ArrayList<mw>();
			for (int i = 0; i < playerlist.length; i++)
			{
				entityList.add(EduAccessHelperServer.getPlayerForUsername(playerlist[i]));
			}

			for (int i = 0; i < entityList.size(); i++)
			{
				if (entityList.get(i).playerabilities.spectate == true)
				{
					// set invisible
					Debug.printDebug(entityList.get(i).username + " is in spectate mode");
					EduServerFunctions.refreshPlayerVisibility(entityList.get(i), entityList.get(i).b);
				}
			}
		} catch (Exception e)
		{
			Debug.printDebug("Error setting other player's spectate mode");
			e.printStackTrace();
		}
	}

	/**
	 * Checks the block column at the player's new position for border,
	 * dialog and teleport blocks.
	 */
	public boolean netserverhandler_preHandleFlying(jd packet10flying, mw playerEntity, double lastPosX, double lastPosY, double lastPosZ)
	{

		// Scans the whole block column under the reported X/Z for every Y from -64 up to
		// MAP_HEIGHT - 1. Only this border check can return early; the dialog and teleport checks
		// run at each level. Always returns false.
		double packetXCoordinatePrecise = packet10flying.c();
		double packetYCoordinatePrecise = packet10flying.d();
		double packetZCoordinatePrecise = packet10flying.e();
		mt worldserver = mcServer.getWorldManager(playerEntity.ap);

		// The scan runs when all three packet coordinates are non-zero, or when playerEntity.am()
		// is true, in which case the position may come from playerEntity.m.
		if ((packetXCoordinatePrecise != 0f && packetYCoordinatePrecise != 0f && packetZCoordinatePrecise != 0f) || playerEntity.am())
		{
			for (int i = -64; i < EduEnums.MAP_HEIGHT; i++)
			{

				int xPosI = qh.c(packetXCoordinatePrecise);
				int zPosI = qh.c(packetZCoordinatePrecise);
				if (playerEntity.am() && playerEntity.m != null)
				{
					xPosI = qh.c(playerEntity.m.s);
					zPosI = qh.c(playerEntity.m.u);
				}
				// Ops never hit the border check. A non-op with a border block anywhere in the
				// column, at any height, is sent back to the last position with its current
				// rotation and gets a chat message.
				if( !EduAccessHelperServer.isPlayerOp( playerEntity.getName() ) )
				{
					if( EduBlocks.areBlocksEqualByName( worldserver.a(xPosI, i, zPosI), EduBlocks.blockBorder))
					{
						EduAccessHelperServer.teleportPlayerInServer( playerEntity, lastPosX, lastPosY, lastPosZ, playerEntity.y, playerEntity.z);
						EduAccessHelperServer.sendChatMessageToPlayer( playerEntity, de.a().a("NetServerHandler.YouCantGoThere"));
						return false;
					}
				}
				// Dialog blocks
				if (EduBlocks.areBlocksEqualByName(worldserver.a(xPosI, i, zPosI), EduBlocks.blockDialogMessage) && i < packetYCoordinatePrecise && packetYCoordinatePrecise - i < 5)
				{
					// Dialog and teleport blocks trigger only when strictly below the reported Y
					// and less than 5 below it: for Y = 70.0 that is levels 66 to 69.
					EduBlockDialogMessage.teleportPlayerToDirection(playerEntity, xPosI, i, zPosI);
					// The dialog opens only when the block's stored teleport distance is not zero.
					if (EduBlockDialogMessage.getTeleportDistance(xPosI, i, zPosI) != 0)
						EduBlockDialogMessage.openDialogGUI(playerEntity, xPosI, i, zPosI);
				}
				if (EduBlocks.areBlocksEqualByName(worldserver.a(xPosI, i, zPosI), EduBlocks.blockTeleport) && i < packetYCoordinatePrecise && packetYCoordinatePrecise - i < 5)
				{
					// Teleport blocks are looked up by a key built as "x.y.z" from the integer
					// column and level, for example "12.67.-4".
					String coordinates = Integer.toString(xPosI) + "." + Integer.toString(i) + "." + Integer.toString(zPosI);
					EduBlockTeleport.teleportPlayerIfOneAllowedLocation(playerEntity, coordinates, this.mcServer); 
				}				 
			}
		}
		return false;
	}

	/**
	 * Returns the dig permission for the packet's block position; false makes
	 * nethandlerplayserver_handleBlockDig drop the packet.
	 */
	public boolean netserverhandler_preHandleBlockDig(ji packet14blockdig, mw playerEntity)
	{
		return EduServerFunctions.checkIfCanDigHere(playerEntity, packet14blockdig.c(), packet14blockdig.d(), packet14blockdig.e());
	}

	/*
	 * Handles a block dig packet, checking first whether the player may dig here.
	 */
	public void nethandlerplayserver_handleBlockDig(MinecraftServer serverController, mw playerEntity, ji packet14blockdig)
	{
		// Action codes 3, 4 and 5 from packet14blockdig.g() go straight to the player object and
		// skip the permission check. Every other code must pass netserverhandler_preHandleBlockDig
		// first.
		mt worldserver = serverController.a(playerEntity.ap);
		playerEntity.v();

		int blockX = packet14blockdig.c();
		int blockY = packet14blockdig.d();
		int blockZ = packet14blockdig.e();

		if (packet14blockdig.g() == 4)
		{
			playerEntity.a(false);
		} else if (packet14blockdig.g() == 3)
		{
			playerEntity.a(true);
		} else if (packet14blockdig.g() == 5)
		{
			playerEntity.bA();
		} else
		{
			boolean flag = false;

			// A refused dig returns before the block is read or changed.
			if (!getS().netserverhandler_preHandleBlockDig(packet14blockdig, playerEntity))
			{
				return;
			}
			int dim = playerEntity.ap;
			//Original block that was clicked. Don't replace with whatever we destroy with the vein miner command
			aji diggedBlock = EduAccessHelperServer.getServer().getWorldManager(dim).a(packet14blockdig.c(), packet14blockdig.d(), packet14blockdig.e());
			int diggedBlockMeta = EduAccessHelperServer.getServer().getWorldManager(dim).e(packet14blockdig.c(), packet14blockdig.d(), packet14blockdig.e());
			// Codes 0, 1 and 2 set the flag; for them a block at or above serverController.af() is
			// ignored.
			if (packet14blockdig.g() == 0)
			{
				flag = true;
			}
			if (packet14blockdig.g() == 1)
			{
				flag = true;
			}
			if (packet14blockdig.g() == 2)
			{
				flag = true;
			}
			if (flag)
			{
				double dx = playerEntity.s - (blockX + 0.5D);
				double dy = playerEntity.t - (blockY + 0.5D) + 1.5D;
				double dz = playerEntity.u - (blockZ + 0.5D);
				double distanceSquared = dx * dx + dy * dy + dz * dz;

				if (blockY >= serverController.af())
				{
					return;
				}
			}

			// Code 0 passes the face from packet.f(); code 2 also logs the removal with the block
			// read earlier. For codes 1 and 2 a gh update is sent for the position when the block
			// there afterwards has an o() other than awt.a.
			if (packet14blockdig.g() == 0)
			{
				playerEntity.c.a(blockX, blockY, blockZ, packet14blockdig.f());
			}
			else if (packet14blockdig.g() == 2)
			{
				playerEntity.c.a(blockX, blockY, blockZ);

				if (worldserver.a(blockX, blockY, blockZ).o() != awt.a)
				{
					playerEntity.a.a(new gh(blockX, blockY, blockZ, worldserver));
				}
				EduLogActionHandler.getS().update(playerEntity.username, diggedBlock, blockX, blockY, blockZ, EduLogActionType.removed, 0);
			}
			else if (packet14blockdig.g() == 1)
			{
				playerEntity.c.c(blockX, blockY, blockZ);

				if (worldserver.a(blockX, blockY, blockZ).o() != awt.a)
				{
					playerEntity.a.a(new gh(blockX, blockY, blockZ, worldserver));
				}
			}
			// The post hook, with undo recording and multi-block removal, runs only when
			// RuntimeSettings.isMP() is true.
			if(RuntimeSettings.isMP() == true && getS().netserverhandler_postHandleBlockDig(packet14blockdig, playerEntity, diggedBlock, diggedBlockMeta))
			{
				return;
			}
		}
	}

	/**
	 * Records the dug block and its neighbours along the clicked face into a new undo container,
	 * then removes further blocks in that direction. Always returns false.
	 */
	public boolean netserverhandler_postHandleBlockDig(ji packet14blockdig, mw playerEntity, aji block, int origBlockMeta)
	{
		int i = packet14blockdig.c();
		int j = packet14blockdig.d();
		int k = packet14blockdig.e();
		int dim = playerEntity.ap;
		// Runs for code 2 or when the world's c() is true at the block position.
		if (packet14blockdig.g() == 2 || mcServer.getWorldManager(dim).c(i, j, k))
		{
			int[] plc = new int[3];
			plc[0] = i;
			plc[1] = j;
			plc[2] = k;
			int[] plc2 = new int[3];
			
			// The first neighbour past the dug block is recorded, with its current block and meta,
			// before anything is removed.
			plc = EduServerFunctions.determineFacingAndReturnCoordinateReversed(plc[0], plc[1], plc[2], packet14blockdig.f());
			EduBlockContainer nextStore = playerEntity.playerabilities.undoDigList.getNewUndoContainer();
			nextStore.addBlockToList(i, j, k, block, origBlockMeta, dim);
			nextStore.addBlockToList(plc[0], plc[1], plc[2], mcServer.getWorldManager(dim).a(plc[0], plc[1], plc[2]), mcServer.getWorldManager(dim).e(plc[0], plc[1], plc[2]), dim);
			playerEntity.eduGetItemInWorldManager().a(i, j, k);
			// Vein miner command
			int amount = playerEntity.playerabilities.getDigBlocksAmount() - 1;
			
			// The walk restarts from the dug block. With a dig amount of 3, amount is 2: pass one
			// records origin+2 and removes origin+1; pass two records origin+3 and removes
			// origin+2. Each block is therefore stored one pass before it is removed. An amount of
			// 0 or less skips the loop.
			plc[0]=i;
			plc[1]=j;
			plc[2]=k;
			for(int gm=0;gm<amount;gm++)
			{
				// Find the block following the facing order of the clicked block
				plc = EduServerFunctions.determineFacingAndReturnCoordinateReversed(plc[0], plc[1], plc[2], packet14blockdig.f());
				plc2 = EduServerFunctions.determineFacingAndReturnCoordinateReversed(plc[0], plc[1], plc[2], packet14blockdig.f());
				nextStore.addBlockToList(plc2[0], plc2[1], plc2[2], mcServer.getWorldManager(dim).a(plc2[0], plc2[1], plc2[2]), mcServer.getWorldManager(dim).e(plc2[0], plc2[1], plc2[2]), dim);
				//Remove the next block
				playerEntity.eduGetItemInWorldManager().EduSetRemoveBlock(plc[0], plc[1], plc[2]);
			}
		}
		return false;
	}

	/**
	 * Returns true when the item's id is in a disabled list: animals when animals are off,
	 * monsters when monsters are off. Other ids, or both settings on, return false.
	 */
	public boolean itemmonsterplacer_preOnItemUse(add itemStack)
	{
		int placedID = itemStack.k();
		if (!EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled())
		{
			for (int curAnimalID : EduEnums.ANIMALS)
			{
				if (curAnimalID == placedID)
					return true;
			}
		}
		if (!EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled())
		{
			for (int curMonsterID : EduEnums.MOBS)
			{
				if (curMonsterID == placedID)
					return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the player hitting a minecart may dig at its position.
	 * 
	 * @param damagesource
	 *            The source of the damage
	 * @param x
	 *            Position x from entity class
	 * @param y
	 *            Position y from entity class
	 * @param z
	 *            Position z from entity class
	 * @return true if the damage source is a player who may dig here
	 */
	public boolean entityminecart_preOnHit(ro damagesource, double x, double y, double z)
	{
		// Returns true only when the source entity is an mw and may dig at the integer position
		// computed from x, y and z; any other source returns false.
		int xPos = qh.c(x);
		int yPos = qh.c(y);
		int zPos = qh.c(z);

		if (damagesource.j() instanceof mw && EduServerFunctions.checkIfCanDigHere((mw) damagesource.j(), xPos, yPos, zPos))
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks whether the player hitting a hanging entity (painting, item
	 * frame) may dig at its position.
	 * 
	 * @param damagesource
	 *            The source of the damage
	 * @param x
	 *            Block position x from entity class
	 * @param y
	 *            Block position y from entity class
	 * @param z
	 *            Block position z from entity class
	 * @return true if the damage source is a player who may dig here
	 */
	public boolean entityhanging_preOnHit(ro damagesource, int x, int y, int z)
	{
		// Any exception during the dig check turns into false, as does a source entity that is not
		// an mw.
		int xPos = x;
		int yPos = y;
		int zPos = z;

		if (damagesource.j() instanceof mw)
		{
			try
			{
				if (!EduServerFunctions.checkIfCanDigHere((mw) damagesource.j(), xPos, yPos, zPos))
				{
					return false;
				}
				return true;
			} catch (Exception e)
			{
				return false;
			}
		}
		return false;

	}

	/**
	 * Non-op players will not mount entities across a border
	 */
	public boolean entity_preHandleMount(mw player, sa entityToBeMounted)
	{
		// Null arguments and op players return true without a scan; for other players the result
		// is the border scan between the player's and the entity's positions.
		if(player != null && entityToBeMounted != null && !EduAccessHelperServer.isPlayerOp(player.getName()))
		{
			ahb world = player.o; 
			
			return checkForBorderBlocksBetweenTwoPositions(world, player.s, player.t, player.u, entityToBeMounted.s, entityToBeMounted.t, entityToBeMounted.u);
		}
		return true;
	}

	/**
	 * Ender pearls will not take a non-op player across a border
	 */
	public boolean preHandleEnderPearlTeleport(sv entity, EnderTeleportEvent event)
	{
		// A source that is not an mw makes the cast throw; the catch only logs, and the border
		// check below runs as it does for non-op players.
		try
		{
			mw targetEntityPlayer = (mw) entity;
			//Check if player is OP
			if(EduAccessHelperServer.isPlayerOp(targetEntityPlayer.getName()))
			{
				return true;
			}
		} catch (Exception e)
		{
			Debug.printDebug("This should not be happening...");
		}
		
		// Ops returned true above, so only non-ops reach this check against the event's target
		// position.
		return checkForBorderBlocksBetweenTwoPositions( entity.o, entity.s, entity.t, entity.u, event.targetX, event.targetY, event.targetZ);
	}
	/**
	 * Checks along the X and Z lines between two points for border blocks.
	 * @return false if a border block lies between the points
	 */
	public boolean checkForBorderBlocksBetweenTwoPositions(ahb world, double aPosX, double aPosY, double aPosZ, double bPosX, double bPosY, double bPosZ)
	{
		// Scans full columns from -64 to MAP_HEIGHT - 1 along two straight lines from point A:
		// along X at A's Z, then along Z at A's X, so the path is an L-shape. Each line reaches
		// one block beyond B. Casts to int truncate toward zero, so -0.5 becomes 0.
		if(bPosX > aPosX)
		{
			// Example: A.x = 10, B.x = 13 checks x = 10..14 at z = (int) A.z. Equal X values skip
			// both X loops.
			for(int i=(int)aPosX; i<(int)bPosX+2; i++)
			{
				for(int o=-64; o<EduEnums.MAP_HEIGHT; o++)
				{
					if(EduBlocks.areBlocksEqualByName( world.a(i, o, (int) aPosZ), EduBlocks.blockBorder))
					{
						return false;
					}
				}
			}
		}
		
		// Mirror case: A.x = 10, B.x = 7 checks x = 10 down to 6.
		if(bPosX < aPosX)
		{
			for(int i = (int)aPosX; i > (int)bPosX - 2; i--)
			{
				for(int o=-64; o<EduEnums.MAP_HEIGHT; o++)
				{
					if(EduBlocks.areBlocksEqualByName( world.a(i, o, (int) aPosZ), EduBlocks.blockBorder))
					{
						return false;
					}
				}
			}
		}
		
		// Z lines run at A's X, not B's, so both scans start from point A.
		if(bPosZ < aPosZ)
		{
			for(int i = (int)aPosZ; i > (int)bPosZ - 2; i--)
			{
				for(int o=-64; o<EduEnums.MAP_HEIGHT; o++)
				{
					if(EduBlocks.areBlocksEqualByName( world.a((int) aPosX, o, i), EduBlocks.blockBorder))
					{
						return false;
					}
				}
			}
		}
		
		if(bPosZ > aPosZ)
		{
			for(int i = (int)aPosZ; i < (int)bPosZ + 2; i++)
			{
				for(int o=-64; o<EduEnums.MAP_HEIGHT; o++)
				{
					if(EduBlocks.areBlocksEqualByName( world.a((int) aPosX, o, i), EduBlocks.blockBorder))
					{
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Always returns false. A tip goes out when the counter from mcServer.al() modulo 10050 is
	 * between 1 and 49; for example al() = 10060 gives 10 and sends it. The flag blocks repeats
	 * within that window and is cleared when al() modulo 10200 is between 1 and 49, for example at
	 * 10210.
	 */
	public boolean MinecraftServer_runServerTick(mt normalDimension, long timeSinceLastTick)
	{
		// Show a tip once per tick period
		if (this.mcServer.al()%10050 > 0 && this.mcServer.al()%10050 < 50)
		{
			if(!EduServerSettings.edumsghandler.longTimeTipDisplayed)
			{
				EduServerSettings.edumsghandler.sendTip();
				EduServerSettings.edumsghandler.longTimeTipDisplayed = true;
			}
		}
		// Reset the flag so the tip can be shown again
		if (this.mcServer.al()%10200 > 0 && this.mcServer.al()%10200 < 50)
		{
			if(EduServerSettings.edumsghandler.longTimeTipDisplayed)
			{
				EduServerSettings.edumsghandler.longTimeTipDisplayed = false;
			}
		}
		
		// Lag is flagged only in multiplayer; timeSinceLastTick above 2000 sets manualFlag and
		// LAG. Lower values clear manualFlag but leave the status as set.
		if (RuntimeSettings.isMP())
		{
			if (timeSinceLastTick > 2000L)
			{
				
				EduServerStatusHelper.manualFlag = true;
				EduServerStatusHelper.setStatus(EduServerStatusHelper.STATUS_LAG);
			}
			else
			{
				EduServerStatusHelper.manualFlag = false;
			}
		}
		return false;
	}
	
	/**
	 * When the server tool is requested, its jar is launched from the parent of the current
	 * directory, with "500" and "500" as arguments; a failed launch shows an error box. Always
	 * returns false.
	 */
	public boolean MinecraftServer_postShutdown()
	{
		if (EduServerTemp.getS().startServerToolAfterShutdown)
		{
			try {
				Datahandler.launchJarFile(new File(EduServerSettings.getS().pathCurrentDir).getParentFile(), EduServerSettings.getS().fileServerToolJar, "500", "500", null);
			} catch (Exception e) {
				MessageBox.error("Could not launch Servertool", "Could not launch Servertool.");
			}
		}
		return false;
	}
	
	/**
	 * Returns true for a banned command after telling the sender: in chat when the sender is an
	 * mw, otherwise through MinecraftServer.I().e. Allowed commands return false.
	 */
	public boolean CommandHandler_preExecuteCommand(ac commandSender, String command)
	{
		if( EduServerFunctions.isCommandBanned( command ) )
		{
			if (commandSender instanceof mw) EduAccessHelperServer.sendChatMessageToPlayer( (mw) commandSender, "Server has banned this command: " + command);
			else MinecraftServer.I().e("Server has banned this command: " + command);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Adds the eight edu command objects to the command manager in a fixed order. Always returns
	 * false.
	 */
	public boolean ServerCommandManager_postRegisterCommands(bl commandManager)
	{
		commandManager.a(new EduCmdBuild());
		commandManager.a(new EduCmdDialogBlock());
		commandManager.a(new EduCmdGeneral());
		commandManager.a(new EduCmdTeleport());
		commandManager.a(new EduCmdTeleportBlock());
		commandManager.a(new EduCmdUser());
		commandManager.a(new EduCmdAssignments());
		commandManager.a(new EduCmdCCEdu());
		return false;
	}
	
	/**
	 * Returns true when it set the capabilities itself, for ahk.EDU, ahk.b and ahk.d, and false
	 * for other types. For EDU, a is set true and c and d false. For ahk.b and ahk.d, a and d are
	 * set false, and c is cleared unless students may fly. In both cases b is cleared unless
	 * students may fly.
	 */
	public boolean enumGameType_preConfigurePlayerCapabilitiesInGamemode(ahk enumgametype, yw playerCapabilities)
	{
		if (enumgametype == ahk.EDU)
		{
			playerCapabilities.c = false;
			playerCapabilities.d = false;
			playerCapabilities.a = true;
			if (!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly())
			{
				playerCapabilities.b = false;
			}
			return true;
		}
		else if (enumgametype == ahk.b || enumgametype == ahk.d)
		{
			if (!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly())
			{
				playerCapabilities.c = false;
			}
			playerCapabilities.d = false;
			playerCapabilities.a = false;
			if (!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly())
			{
				playerCapabilities.b = false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Deletes the four list files in the working directory when they exist as files; failures are
	 * only printed, and it always returns true.
	 */
	public boolean handleTXTConversion()
	{
		try{
			//Delete old txt files
			File bannedIps = new File("banned-ips.txt");
			File bannedPlayers = new File("banned-players.txt");
			File ops = new File("ops.txt");
			File whitelist = new File("white-list.txt");
			
			if (bannedIps.exists() && bannedIps.isFile())
				bannedIps.delete();
			if (bannedPlayers.exists() && bannedPlayers.isFile())
				bannedPlayers.delete();
			if (ops.exists() && ops.isFile())
				ops.delete();
			if (whitelist.exists() && whitelist.isFile())
				whitelist.delete();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Rewrites the log record's text in place and always returns false. Checks run in order on the
	 * progressively changed text, so later checks see earlier replacements, and String.replace
	 * changes every occurrence.
	 */
	public boolean guilogoutputhandler_prePublish(LogRecord log)
	{
		// Replace known server log phrases with localized strings
		String msg = log.getMessage();
		de tr = de.a();
		if(msg.startsWith("Starting minecraft server version"))
		{
			msg = msg.replace("Starting minecraft server version", tr.a("minecraftServer.startingServerVersion"));
		}
		if(msg.startsWith("Loading properties"))
		{
			msg = msg.replace("Loading properties", tr.a("minecraftServer.loadingProperties"));
		}
		if(msg.startsWith("Default game type: "))
		{
			msg = msg.replace("Default game type: ", tr.a("minecraftServer.defaultGameType"));
		}
		if(msg.startsWith("Generating keypair"))
		{
			msg = msg.replace("Generating keypair", tr.a("minecraftServer.GenerateKeyPair"));
		}
		if(msg.startsWith("Starting Minecraft server on "))
		{
			msg = msg.replace("Starting Minecraft server on ", tr.a("minecraftServer.startingServerOn"));
		}
		if(msg.startsWith("Preparing level \""))
		{
			msg = msg.replace("Preparing level \"", tr.a("minecraftServer.preparingLevel"));
		}
		if(msg.startsWith("Preparing start region for level"))
		{
			msg = msg.replace("Preparing start region for level", tr.a("minecraftServer.preparingRegion"));
		}
		if(msg.startsWith("Done ("))
		{
			msg = msg.replace("Done (", tr.a("minecraftServer.done"));
		}
		if(msg.contains(")! For help, type \"help\" or \"?\""))
		{
			msg = msg.replace(")! For help, type \"help\" or \"?\"", tr.a("minecraftServer.help"));
		}
		if(msg.contains("Turned on world auto-saving"))
		{
			msg = msg.replace("Turned on world auto-saving", tr.a("minecraftServer.AutoSavingOn"));
		}
		if(msg.contains("issued server command: "))
		{
			msg = msg.replace("issued server command: ", tr.a("netServerHandler.issued"));
		}
		if(msg.contains("Banned player ip"))
		{
			msg = msg.replace("Banned player ip", tr.a("minecraftServer.IPBanned"));
		}
		if(msg.contains("Banned IP address"))
		{
			msg = msg.replace("Banned IP address", tr.a("minecraftServer.IPBanned"));
		}
		if(msg.contains("Started debug profiling"))
		{
			msg = msg.replace("Started debug profiling", tr.a("minecraftServer.debugStart"));
		}
		if(msg.contains("Stopped debug profiling after"))
		{
			msg = msg.replace("Stopped debug profiling after", tr.a("minecraftServer.debugStop"));
		}
		// contains matches anywhere, so "seconds", "Given", " to" and the month abbreviations are
		// replaced in any message, including inside other words and inside text produced by
		// earlier replacements.
		if(msg.contains("seconds"))
		{
			msg = msg.replace("seconds", tr.a("minecraftServer.debugStop2"));
		}
		if(msg.contains("De-opped"))
		{
			msg = msg.replace("De-opped", tr.a("minecraftServer.deOpped"));
		}
		if(msg.contains("kicked "))
		{
			msg = msg.replace("kicked ", tr.a("minecraftServer.kicked"));
		}
		if(msg.contains("from the game"))
		{
			msg = msg.replace("from the game", tr.a("minecraftServer.kicked2"));
		}
		if(msg.contains("moved wrongly!"))
		{
			msg = msg.replace("moved wrongly!", tr.a("minecraftServer.wrongMovement"));
		}
		if(msg.contains("Given"))
		{
			msg = msg.replace("Given", tr.a("minecraftServer.givenItem"));
		}
		if(msg.contains("Set own game mode"))
		{
			msg = msg.replace("Set own game mode", tr.a("minecraftServer.setOwnGameMode") + " ");
		}
		if(msg.contains("logged in with entity id "))
		{
			msg = msg.replace("logged in with entity id ", tr.a("minecraftServer.loggedIn"));
		}
		if(msg.contains(" to"))
		{
			msg = msg.replace(" to", " " + tr.a("minecraftServer.removeTo"));
		}
		if(msg.contains("**** FAILED TO BIND TO PORT!"))
		{
			msg = msg.replace("**** FAILED TO BIND TO PORT!", tr.a("minecraftServer.failedToBindPort"));
		}
		if(msg.startsWith("The exception was:"))
		{
			msg = msg.replace("The exception was:", tr.a("minecraftServer.exceptionWas"));
		}
		if(msg.contains("Address already in use:"))
		{
			msg = msg.replace("Address already in use:", tr.a("minecraftServer.serverErrorOccured"));
		}
		if(msg.contains("Perhaps a server is already running on that port?"))
		{
			msg = msg.replace("Perhaps a server is already running on that port?", tr.a("minecraftServer.serverAlreadyRunning"));
		}
		if(msg.contains("An unknown error occurred while attempting perform this command"))
		{
			msg = msg.replace("An unknown error occurred while attempting perform this command", tr.a("minecraftServer.serverErrorOccured"));
		}
		if(msg.contains("lost connection"))
		{
			msg = msg.replace("lost connection", tr.a("minecraftServer.connectionLost"));
		}
		if(msg.contains("disconnect.quitting"))
		{			
			msg = msg.replace("disconnect.quitting", tr.a("disconnect.quitting"));
		}
		if(msg.contains("disconnect.spam"))
		{			
			msg = msg.replace("disconnect.spam", tr.a("disconnect.spam"));
		}
		if(msg.contains("gameMode.minecraftedu"))
		{			
			msg = msg.replace("gameMode.minecraftedu", tr.a("serverGui.enableCreative"));
		}
		if(msg.contains("disconnect.genericReason"))
		{			
			msg = msg.replace("disconnect.genericReason", tr.a("disconnect.genericReason"));
		}
		if(msg.contains("Unbanned player"))
		{
			msg = msg.replace("Unbanned player", tr.a("minecraftServer.Unban"));
		}
		if(msg.contains("Turned off world auto-saving"))
		{
			msg = msg.replace("Turned off world auto-saving", tr.a("minecraftServer.AutoSavingOff"));
		}
		if(msg.contains("Saved the world"))
		{
			msg = msg.replace("Saved the world", tr.a("minecraftServer.Saved"));
		}
		if(msg.contains("Unbanned IP address"))
		{
			msg = msg.replace("Unbanned IP address", tr.a("minecraftServer.IPUnbanned"));
		}
		if(msg.startsWith("Can't keep up! Did the system time change, or is the server overloaded?"))
		{
			msg = msg.replace("Can't keep up! Did the system time change, or is the server overloaded?", tr.a("minecraftServer.CantKeepUp"));
		}
		if(msg.contains("Date:"))
		{
			msg = msg.replace("Date:", tr.a("minecraftServer.Date"));
		}
		if(msg.startsWith("This server is using MinecraftEdu"))
		{
			msg = msg.replace("This server is using MinecraftEdu", tr.a("minecraftServer.ServerInfo"));
		}
		if(msg.equals("SERVER_LOADED"))
		{
			msg = msg.replace("SERVER_LOADED", tr.a("minecraftServer.ServerLoaded"));
		}
		if(msg.contains("Jan"))
			msg = msg.replace("Jan", tr.a("minecraftMonths.Jan"));
		if(msg.contains("Feb"))
			msg = msg.replace("Feb", tr.a("minecraftMonths.Feb"));
		if(msg.contains("Mar"))
			msg = msg.replace("Mar", tr.a("minecraftMonths.Mar"));
		if(msg.contains("Apr"))
			msg = msg.replace("Apr", tr.a("minecraftMonths.Apr"));
		if(msg.contains("May"))
			msg = msg.replace("May", tr.a("minecraftMonths.May"));
		if(msg.contains("Jun"))
			msg = msg.replace("Jun", tr.a("minecraftMonths.Jun"));
		if(msg.contains("Jul"))
			msg = msg.replace("Jul", tr.a("minecraftMonths.Jul"));
		if(msg.contains("Aug"))
			msg = msg.replace("Aug", tr.a("minecraftMonths.Aug"));
		if(msg.contains("Sep"))
			msg = msg.replace("Sep", tr.a("minecraftMonths.Sep"));
		if(msg.contains("Oct"))
			msg = msg.replace("Oct", tr.a("minecraftMonths.Oct"));
		if(msg.contains("Nov"))
			msg = msg.replace("Nov", tr.a("minecraftMonths.Nov"));
		if(msg.contains("Dec"))
			msg = msg.replace("Dec", tr.a("minecraftMonths.Dec"));
			
		// The record keeps the rewritten text even when no phrase matched, in which case it is
		// unchanged.
		log.setMessage(msg);
		
		return false;
	}

	/**
	 * @param player
	 *            The player who swung the item
	 * @return Return true in case no swing should be done
	 */
	public boolean preHandleSwingItem(mw player)
	{
		// Always returns false.
		return false;
	}

	/**
	 * Creates the instance on first call and returns the same one afterwards.
	 */
	public static EduServerHooks getS()
	{
		if (singleton == null)
			singleton = new EduServerHooks();
		return singleton;
	}

	/**
	 * Throws on every call so the instance cannot be copied through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		throw (new CloneNotSupportedException());
	}

}
