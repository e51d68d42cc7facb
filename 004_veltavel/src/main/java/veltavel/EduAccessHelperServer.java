/*
 * Static helpers that route server-side player work (profile and player lookup, op status, chat,
 * kicking, teleporting) through MinecraftServer.I() and the object returned by
 * getServerConfigurationManager. Nothing is cached: each call fetches the server again, so the
 * helpers only work while a server instance exists. Both chat methods look the player up by name
 * and, if none is found, print a debug line instead of sending.
 */
package veltavel;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import io.netty.util.concurrent.GenericFutureListener;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import unnamed.ahk;
import unnamed.de;
import unnamed.fq;
import unnamed.gj;
import unnamed.ju;
import unnamed.mw;
import unnamed.oi;
import unnamed.sa;
import unnamed.yz;

public class EduAccessHelperServer {

	public static MinecraftServer getServer() {
		return MinecraftServer.I();
	}

	public static oi getServerConfigurationManager() {
		return getServer().ah();
	}

	public static ahk getCurrentGametype() {
		return getServer().i();
	}
	
	public static GameProfile getGameProfile(String playerName) {
		MinecraftServer server = getServer();
		return server.ax().a(playerName);
	}

    /**
     * Builds a name-based UUID from "OfflinePlayer:" plus the string in UTF-8, the same
     * computation as the client helper, so equal input always gives equal UUIDs on both sides.
     */
    public static UUID getUserUUIDForString(String uuidString) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + uuidString).getBytes(Charsets.UTF_8));
    }

	// gets the specified player object from the server instance
	public static mw getPlayerForUsername(String playerName) {
		return getServerConfigurationManager().a(playerName);
	}

	public static boolean isPlayerOp(String playerName) {
		// The named player must be found, since the lookup result is dereferenced without a null
		// check.
		return getServerConfigurationManager().g(getPlayerForUsername(playerName).bJ());
	}

	public static void addPlayerAsOp(GameProfile profile) {
		getServerConfigurationManager().a(profile);
	}

	public static void removePlayerFromOps(GameProfile profile) {
		getServerConfigurationManager().b(profile);
	}

	public static void sendChatMessageToPlayer(yz player, String untranslatedChatMessage) {
		// The yz argument is used only for its name, and the text goes through de.a().a first; the
		// String overload below sends its text unchanged.
		mw targetPlayer = getServerConfigurationManager().a(player.getName());
		if (targetPlayer != null) {
			targetPlayer.a.a(new gj(new fq(de.a().a(
					untranslatedChatMessage))));
		} else {
			Debug.printDebug("Player was null, could not send chat message.");
		}
	}
	
	public static void sendChatMessageToPlayer(String playerName, String rawChatMessage) {
		mw targetPlayer = getServerConfigurationManager().a(playerName);
		if (targetPlayer != null) {
			targetPlayer.a.a(new gj(new fq(rawChatMessage)));
		} else {
			Debug.printDebug("Player object was null, could not send chat message.");
		}
	}

	/**
	 * kick this player from server
	 */
	public static void kickPlayerFromServer(mw player,
			String disconnectReason) {

		if (player == null) {
			veltavel.global.tools.Debug.printDebug("Cannot disconnect player, object was empty!");
			return;
		}

		// Replacing null with "" keeps the word "null" out of the log line and out of the reason
		// sent to the player.
		if (disconnectReason == null) {
			disconnectReason = "";
		}

		try {
			// Any exception from logging or sending is caught and only reported, so callers never
			// learn whether the disconnect went through.
			MinecraftServer.I().a(
					new fq("Disconnecting " + player.getName() + ": "
							+ disconnectReason));

			fq disconnectTextComponent = new fq(disconnectReason);
			player.a.a.a(new ju(disconnectTextComponent), new GenericFutureListener[0]);
			player.a.a.a(disconnectTextComponent);

		} catch (Exception exception) {
			veltavel.global.tools.Debug.printDebug("Error disconnecting player from server!");
		}
	}

	// teleports a player, dismounting it first if it is riding
	public static void teleportPlayerInServer(mw playerMP, double x,
			double y, double z, float yaw, float pitch) {
		if (playerMP.am()) {
			if (playerMP.m != null) {
				playerMP.a((sa) null);
				playerMP.b(false);
			}
		}

		playerMP.a.a(x, y, z, yaw, pitch);
	}
	
}
