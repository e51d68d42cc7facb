package veltavel;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import veltavel.client.EduClientSettings;
import veltavel.common.EduCommandEnums;
import veltavel.common.EduEnums;

import unnamed.ahk;
import unnamed.bao;
import unnamed.bbu;
import unnamed.bje;
import unnamed.bjk;
import unnamed.bqx;
import unnamed.bso;
import unnamed.fq;

public class EduAccessHelperClient {

	// use this for client-related actions such as cursor position or keyboard
	// usage
	public static bao getMinecraft() {
		return bao.B();
	}

	// gets the client player entity
	public static bjk getClientPlayer() {
		return getMinecraft().h;
	}

	// Player Multiplayer Controller
	public static bje getPlayerMPController() {
		return getMinecraft().c;
	}

	// gets the current GameType (game mode) set for client player
	public static ahk getCurrentGametype() {
		return getPlayerMPController().getCurrentGameType();
	}

	// send a command to the server to set the game mode for the client
	public static void setCurrentGametypeFromClientToServer(ahk gameType) {
		// The text is "/", the gamemode command, the game type's a() value and the player's alias,
		// separated by spaces.
		sendChatMessageToServer("/" + EduCommandEnums.ORIG_CMD_GAMEMODE
				+ " " + gameType.a()
				+ " "
				+ EduClientSettings.getS().clientPlayerSettings.getPlayerAlias());
	}

	// gets the standard Minecraft Font Renderer
	public static bbu getFontRenderer() {
		return getMinecraft().l;
	}

	// closes the current GUI
	public static void closeEduGui(bao mc) {
		mc.a(null);
		mc.l();
		EduClientSettings.getS().eduGuiVisible = false;
	}

	public static void sendChatMessageToServer(String rawChatMessage) {
		getMinecraft().h.a(rawChatMessage);
	}

	public static void printChatMessageForPlayer(String untranslatedMessage) {
		bao.B().h.a(new fq(untranslatedMessage));
	}

	public static void playClickSound() {
		bao.B().X().a(bso.a(new bqx("gui.button.press"), 1.0F));
	}

	// checks if EDU supports the client's language
	public static boolean isLanguageSupportedInEDU() {
		// Only an exact, case-sensitive match counts; a language not in the list gives false.
		String curLang = getMinecraft().S().c().a();
		for (String lang : EduEnums.SUPPORTED_EDU_LANGUAGES) {
			if (lang.equals(curLang)) {
				return true;
			}
		}
		return false;
	}

    public static GameProfile getClientGameProfile(String playerOriginalUsername) {
        // Builds a name-based UUID from "OfflinePlayer:" plus the name in UTF-8, so equal names
        // always give equal UUIDs.
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerOriginalUsername)
                .getBytes(Charsets.UTF_8)), playerOriginalUsername);
    }

    public static UUID getUserUUIDForString(String uuidString) {
        // Uses the same derivation as EduAccessHelperServer.getUserUUIDForString, so both sides
        // produce the same UUID for one string.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + uuidString).getBytes(Charsets.UTF_8));
    }
	
}
