/*
 * Runs the eduuser subcommands, picked by the first argument: spectate, personal creative,
 * visibility refresh, world textures, and per-student freeze, mute, creative and build mode. The
 * base class's b calls the player forms of handleEduCommand when the sender is an agp, once for
 * each player the target selector picks, and calls the no-argument form for any other sender. The
 * per-student toggles look the student up by username and keep the settings lists of frozen, muted
 * and build-mode names in step with the flag on the entity. The RefreshGui variants then send the
 * current user-state snapshot back to the caller.
 */
package veltavel.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import veltavel.EduAccessHelperServer;
import veltavel.common.EduUserStateEntry;
import veltavel.common.EduUserStates;
import veltavel.common.ServerResourcePackHandler;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduUserStateMessage;

import net.minecraft.server.MinecraftServer;

import unnamed.ahk;
import unnamed.cd;
import unnamed.de;
import unnamed.gv;
import unnamed.mw;
import unnamed.oi;

public class EduCmdUser extends EduCommandBase {

	@Override
	public String c() {
		// Command name; the base class also uses it to build the usage key
		// "educommands.eduuser.usage" and in the text of its out-of-range error.
		return "eduuser";
	}

	@Override
	public void handleEduCommand() throws EduExceptionParameterOutOfRange {
		// Per-student subcommands read the username from argument 1 and the state from argument 2.
		// Only the exact text "true" means true, so "TRUE" or "yes" means false. A missing
		// argument makes getArgStr throw, and the base class reports that to the caller. Example:
		// "eduuser togglemute someStudent true" mutes someStudent.
		String par0 = getArgStr(0);
		// spectate and personalcreative act on the caller itself and take their state from
		// argument 1 instead.
		if (par0.equals("spectate"))	cmd_toggle_spectateModeForCurrentPlayer(getCallerEntity(), getMcServer(), getArgStr(1).equals("true"));
		else if (par0.equals("personalcreative"))	cmd_toggle_personalCreativeMode(getCallerEntity(), getMcServer(), getArgStr(1).equals("true"));
		else if (par0.equals("refresh"))		cmd_refresh_player_in_world(getCallerEntity(), getMcServer());
		else if (par0.equals("refreshspectate"))	cmd_refresh_spectate(getCallerEntity(), getMcServer());
		else if (par0.equals("reloadworldtextures"))	cmd_reloadWorldTextures(getCallerEntity());
		else if (par0.equals("openadminguiusers"))	cmd_openAdminGuiUsers(getCallerEntity(), getMcServer().ah());

		else if (par0.equals("togglefreeze"))		cmd_toggleFreeze(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglefreezerefreshgui"))	cmd_toggleFreezeRefreshGui(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglemute"))		cmd_toggleMute(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglemuterefreshgui"))	cmd_toggleMuteRefreshGui(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglecreative"))		cmd_toggleCreative(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglecreativerefreshgui"))	cmd_toggleCreativeRefreshGui(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());

		else if (par0.equals("togglebuildmode"))		cmd_toggleBuildMode(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());
		else if (par0.equals("togglebuildmoderefreshgui"))	cmd_toggleBuildModeRefreshGui(getArgStr(1), getArgStr(2).equals("true"), getMcServer().ah());

		else throw new cd("This EDU user command was not found.", new Object[0]);
	}
	
	@Override
	public void handleEduCommand(mw player) throws EduExceptionParameterOutOfRange {
		// There is no state argument here, so each toggle flips the player's current flag;
		// creative uses bE.d as the current value. personalcreative, refreshspectate and the
		// RefreshGui variants are not offered here, so they reach the not-found throw.
		String par0 = getArgStr(0);
		if (par0.equals("spectate"))		cmd_toggle_spectateModeForCurrentPlayer(player, getMcServer(), !player.playerabilities.spectate);
		else if (par0.equals("refresh"))		cmd_refresh_player_in_world(player, getMcServer());
		else if (par0.equals("reloadworldtextures"))	cmd_reloadWorldTextures(player);
		else if (par0.equals("openadminguiusers"))	cmd_openAdminGuiUsers(player, getMcServer().ah());

		else if (par0.equals("togglefreeze")) 		cmd_toggleFreeze(player.username, !player.playerabilities.isFreezed, getMcServer().ah());
		else if (par0.equals("togglemute")) 		cmd_toggleMute(player.username, !player.playerabilities.isMuted, getMcServer().ah());
		else if (par0.equals("togglecreative")) 		cmd_toggleCreative(player.username, !player.bE.d, getMcServer().ah());

		else if (par0.equals("togglebuildmode")) 		cmd_toggleBuildMode(player.username, !player.playerabilities.isBuildModeAllowed, getMcServer().ah());
		
		else throw new cd("This EDU user command was not found.", new Object[0]);		
	}
	
	@Override
	public void handleEduCommand(mw player, boolean value) throws EduExceptionParameterOutOfRange {
		String par0 = getArgStr(0);
		// Same subcommands as the player-only form, but the true or false found among the
		// command-block arguments sets the state instead of flipping it.
		if (par0.equals("spectate"))		cmd_toggle_spectateModeForCurrentPlayer(player, getMcServer(), value);
		else if (par0.equals("refresh"))		cmd_refresh_player_in_world(player, getMcServer());
		else if (par0.equals("reloadworldtextures"))	cmd_reloadWorldTextures(player);
		else if (par0.equals("openadminguiusers"))	cmd_openAdminGuiUsers(player, getMcServer().ah());

		else if (par0.equals("togglefreeze")) 		cmd_toggleFreeze(player.username, value, getMcServer().ah());
		else if (par0.equals("togglemute")) 		cmd_toggleMute(player.username, value, getMcServer().ah());
		else if (par0.equals("togglecreative")) 		cmd_toggleCreative(player.username, value, getMcServer().ah());

		else if (par0.equals("togglebuildmode")) 		cmd_toggleBuildMode(player.username, value, getMcServer().ah());
		
		else throw new cd("This EDU user command was not found.", new Object[0]);		
	}

	private void cmd_toggle_spectateModeForCurrentPlayer(mw player, MinecraftServer minecraftServer, boolean state) {

		player.playerabilities.spectate = state;
		// The message follows what refreshPlayerVisibility returns, not the requested state, so
		// the enabled text appears only when that call returns true.
		if (EduServerFunctions.refreshPlayerVisibility(player, minecraftServer )) {
			sendMsgToCaller("\u00A72" + de.a().a("EduCommandHandler.SpectateEnabled"));;
		} else {
			sendMsgToCaller("\u00A7c" + de.a().a("EduCommandHandler.SpectateDisabled"));;
		}
	}
	
	private void cmd_toggle_personalCreativeMode(mw player, MinecraftServer minecraftServer, boolean state) {
		// The flag is stored before the branch. Enabling applies ahk.c to the player. Disabling
		// applies the server's i() value only when its d() is false, and otherwise leaves the
		// player as it is.
		player.playerabilities.personalCreativeEnabled = state;
		if (state) {
			player.a(ahk.c);
			sendMsgToCaller("\u00A72" + de.a().a("MinecraftEdu.EduAdminGuiUserSettings.OwnCreativeEnabled"));
		} else {
			if (!minecraftServer.i().d()) player.a(minecraftServer.i());
			sendMsgToCaller("\u00A7c" + de.a().a("MinecraftEdu.EduAdminGuiUserSettings.OwnCreativeDisabled"));
		}	
	}
	
	private void cmd_refresh_player_in_world(mw player, MinecraftServer minecraftServer) {
		EduServerFunctions.refreshPlayerVisibility(player, minecraftServer );
	}
	
	//refreshes the spectate mode of the other players as seen by this player
	private void cmd_refresh_spectate(mw player, MinecraftServer minecraftServer) {
		EduServerHooks.getS().setOtherPlayersSpectateMode(player);
	}
	
	private void cmd_reloadWorldTextures(mw player) {
		// The path comes from server settings. When no file exists there, nothing is sent and the
		// caller gets the explanation instead.
		File texturesFile = new File(EduServerSettings.getS().pathMapTexturesFile);
		if (texturesFile.exists()) {
			ServerResourcePackHandler.sendCustomResourcePackToClient(player, texturesFile, false);
			sendMsgToCaller("Reloading world textures...");
		} else	sendMsgToCaller("Could not reload world textures: Your world does not seem to have custom textures.");
	}
	
	/**
	 * Builds one EduUserStateEntry for each element of the manager's player list, in list order,
	 * and sends the whole set only to the given player. An empty list still sends an empty set.
	 * The admin flag comes from the op check by username; the other flags come from the entity
	 * itself.
	 */
	private void cmd_openAdminGuiUsers(mw player, oi serverConfigurationManager) {
		List playerList = serverConfigurationManager.eduGetPlayerEntityList();
		EduUserStates edustates = new EduUserStates(); 
		for( int i=0; i<playerList.size(); i++ ) {
			// The cast expects every list element to be an mw. Any other element throws
			// ClassCastException, which ends in the base class's "Unknown error" message.
			mw currentPlayer = (mw) playerList.get(i);
			String username =			currentPlayer.username;
			boolean isAdmin =			EduAccessHelperServer.isPlayerOp(username); 
			boolean isMuted =			currentPlayer.playerabilities.isMuted;
			boolean isFreezed =			currentPlayer.playerabilities.isFreezed;
			boolean isInBuildMode = 		currentPlayer.playerabilities.isBuildModeAllowed;
			boolean isInCreativeMode = 		currentPlayer.eduGetItemInWorldManager().b().d();
			
			EduUserStateEntry userState = new EduUserStateEntry(username, isAdmin, isMuted, isFreezed, isInBuildMode, isInCreativeMode);
			edustates.addUserToList(userState);
		}
		EduNetworkUtils.sendToPlayer(new EduUserStateMessage(edustates), player);
	}
	
	private void cmd_toggleFreeze(String username, boolean state, oi serverConfigurationManager) {
		// When no player matches the username, the caller is told and nothing changes, neither the
		// list nor any entity.
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		// The settings list and the entity flag are updated together. The list stores the found
		// entity's username, not the text of the argument.
		addPlayerToListOrRemove(EduServerSettings.getS().freezedStudentList, player.username, state);
		player.freezePlayer(state);
	}
	
	//refresh = refresh the gui
	private void cmd_toggleFreezeRefreshGui(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		addPlayerToListOrRemove(EduServerSettings.getS().freezedStudentList, player.username, state);
		player.freezePlayer(state);
		// Sends the user states again to the caller so that the view reflects the change just
		// made.
		cmd_openAdminGuiUsers(getCallerEntity(), getMcServer().ah());
	}
	
	private void cmd_toggleMute(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		// Same pattern as freeze, using the muted list and the entity's mute flag.
		addPlayerToListOrRemove(EduServerSettings.getS().mutedStudentList, player.username, state);
		player.mutePlayer(state);
	}
	
	//refresh gui
	private void cmd_toggleMuteRefreshGui(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		addPlayerToListOrRemove(EduServerSettings.getS().mutedStudentList, player.username, state);
		player.mutePlayer(state);
		cmd_openAdminGuiUsers(getCallerEntity(), getMcServer().ah());
	}
	
	private void cmd_toggleCreative(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		// True picks ahk.c and false picks ahk.EDU. Unlike freeze, mute and build mode, no
		// settings list is updated here.
		ahk newGameType = state ? ahk.c : ahk.EDU;
		player.eduGetItemInWorldManager().a(newGameType);
		player.a.a(new gv(3, newGameType.a()));		

		// The chat notice goes to the student, not the caller; state chooses the message key.
		EduAccessHelperServer.sendChatMessageToPlayer(player,
				tr(state ? "EduCommandHandler.StudentWasSetToCreativeMode" : "EduCommandHandler.StudentWasSetToEduMode"));
	}
	
	//refresh gui
	private void cmd_toggleCreativeRefreshGui(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		ahk newGameType = state ? ahk.c : ahk.EDU;
		player.eduGetItemInWorldManager().a(newGameType);
		player.a.a(new gv(3, newGameType.a()));		

		EduAccessHelperServer.sendChatMessageToPlayer(player,
				tr(state ? "EduCommandHandler.StudentWasSetToCreativeMode" : "EduCommandHandler.StudentWasSetToEduMode"));

		// Only this variant turns flying back on, and only when the new type is not ahk.c and the
		// world setting lets students fly. cmd_toggleCreative skips this step.
		if (newGameType != ahk.c && EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly())
			EduServerFunctions.setFlyModeForStudent(player, true);

		cmd_openAdminGuiUsers(getCallerEntity(), getMcServer().ah());
	}
	
	private void cmd_toggleBuildMode(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		// Same pattern as freeze, using the build-mode list and the entity's build-mode setter.
		addPlayerToListOrRemove(EduServerSettings.getS().studentsInBuildMode, player.username, state);
		player.setStudentInBuildMode(state);
	}
	
	//refresh gui
	private void cmd_toggleBuildModeRefreshGui(String username, boolean state, oi serverConfigurationManager) {
		mw player = EduAccessHelperServer.getPlayerForUsername(username);
		if (player == null) {
			sendMsgToCaller("Could not find player: " + username);
			return;
		}
		addPlayerToListOrRemove(EduServerSettings.getS().studentsInBuildMode, player.username, state);
		player.setStudentInBuildMode(state);
		cmd_openAdminGuiUsers(getCallerEntity(), getMcServer().ah());
	}


	/**
	 * Adds the name when addOrRemove is true and the name is not already there, so adding twice
	 * leaves one copy. When false, the name is taken out if present. Example: [a] plus a stays
	 * [a]; [a, b] minus a gives [b].
	 */
	private void addPlayerToListOrRemove(ArrayList<String> list, String element, boolean addOrRemove) {
		if (addOrRemove) {
			if (!list.contains(element)) list.add(element);
		} else {
			for (int i = 0; i < list.size(); i++) if (list.contains(element)) list.remove(element); 
		}
	}
}
