/*
 * Holds short-lived client state in one lazily created instance from getS, with public fields that
 * callers read and write directly. It covers teleport progress, details of the last server
 * connection, panorama timing, the world edit block selection and a highlight countdown.
 */
package veltavel.client;

import java.util.ArrayList;

import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;
import veltavel.common.EduLoginData;

import unnamed.ajn;

public class EduClientTemp {
	public boolean isTeleporting = false;
	public int teleportStartTime = 0;
	public String teleportlocations;
	public boolean isVanillaChatMessage = false;
	public ArrayList<Byte> serverTexturesFile = new ArrayList<Byte>();
	public EduBlockStore firstFillBlock = new EduBlockStore(0, 0, 0, ajn.a, 0, 0);
	public ArrayList<EduBlockStore> foundationLaser = new ArrayList<EduBlockStore>();

	public int lastPanoramaTime = -100;
	public String pathPanoramaPicture;
	
	public EduLoginData lastServerData;
	public String lastServerIP = "";
	public int lastServerPort = 0;
	public String lastServerTeacherPassword = "";
	public String lastServerAliasPassword = "";
	public boolean firstConnect = true;
	
	public EduBlockContainer worldeditSelectedBlocks;
	
	public int remainingEduHighlightTicks = 60;
	
	/**
	 * Puts the countdown back to 60, the same value the field starts with.
	 */
	public void resetRemainingEduHighlightTicks() {
		this.remainingEduHighlightTicks = 60;
	}

	private static EduClientTemp singleton;

	public static EduClientTemp getS() {
		if (singleton == null)
			singleton = new EduClientTemp();

		return singleton;
	}

	/**
	 * Always throws, so getS stays the only source of an instance.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

}
