/*
 * Holds one process-wide multiplayer flag, true by default and changed by setIsMP, which Debug
 * reads to label output. The other helpers only return static instances or test bao.B().H() for
 * null.
 */
package veltavel;

import net.minecraft.server.MinecraftServer;

import unnamed.bao;

//used to set and reset runtime settings and constants

public class RuntimeSettings {

	public static final String[] EXTERNAL_LIBRARIES = new String[] {};
	private static boolean isMultiplayerGame = true;

	public static boolean isMP() {
		return isMultiplayerGame;
	}

	public static void setIsMP(boolean state) {
		RuntimeSettings.isMultiplayerGame = state;
	}

	public static bao getMC() {
		return bao.B();
	}
	
	public static MinecraftServer getMCServer() {
		return MinecraftServer.I();
	}

	public static boolean isSinglePlayerServer() {
		return bao.B().H() != null;
	}


}
