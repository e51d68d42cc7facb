/*
 * Tracks one server status value and mirrors it in the server GUI as a red, yellow or green icon
 * plus a text. updateStatus derives the status from the server. setStatus stores it and changes
 * the icon and text only when it differs from the last value. The two GUI helpers do nothing while
 * EduServerGui.getServerGUI is null.
 */
package veltavel.server;

import javax.swing.ImageIcon;

import veltavel.global.icons.IconFactory;
import veltavel.server.gui.servergui.EduServerGui;

import net.minecraft.server.MinecraftServer;

import unnamed.de;

public class EduServerStatusHelper {
	/**
	 * Starts at -1, which matches no status constant, so the first setStatus call always takes
	 * effect.
	 */
	private static int currentStatus = -1;
	private static ImageIcon currentImage = null;

	//Const statuses
	public static final int STATUS_BUSY = 0;
	public static final int STATUS_LAG = 1;
	public static final int STATUS_OK = 2;

	//Status Images
	public static ImageIcon imageRed;
	public static ImageIcon imageYellow;
	public static ImageIcon imageGreen;
	
	static {
        try {
        	// Icons are loaded once when the class is initialised. If a load throws, the exception
        	// is ignored, and that icon and the ones after it stay null.
        	EduServerStatusHelper.imageRed = new ImageIcon(EduServerStatusHelper.class.getResource( IconFactory.getServerIconPath("ball_red.png")));
        	EduServerStatusHelper.imageYellow = new ImageIcon(EduServerStatusHelper.class.getResource(IconFactory.getServerIconPath("ball_yellow.png")));
        	EduServerStatusHelper.imageGreen  = new ImageIcon(EduServerStatusHelper.class.getResource(IconFactory.getServerIconPath("ball_green.png")));
        } catch (Exception e) {
        }
	}

	/**
	 * Use with care manualFlag
	 */
	public static boolean manualFlag = false;
	public static boolean startUp = true; // are we still booting up
	public static boolean startUpSecondCall = false;
	
	public static void setStatus(int status) {
		// If already set, don't set again
		if (currentStatus == status) return;
		
		currentStatus = status;
		
		// Change status image
		if (currentStatus == EduServerStatusHelper.STATUS_OK) {
			EduServerStatusHelper.setStatusImage(EduServerStatusHelper.imageGreen);
			setCurrentTaskText(de.a().a("EduServerStatusHelper.ServerReady"));
		} else if (currentStatus == EduServerStatusHelper.STATUS_LAG) {
			EduServerStatusHelper.setStatusImage(EduServerStatusHelper.imageYellow);
			setCurrentTaskText(de.a().a("EduServerStatusHelper.ServerLag"));
		} else {
			// STATUS_BUSY, and any value other than the two above, shows the red icon and keeps
			// the current text.
			EduServerStatusHelper.setStatusImage(EduServerStatusHelper.imageRed);
		}
		
		
	}
	
	public static int getStatus() {
		return currentStatus;
	}
	
	private static void setStatusImage(ImageIcon image) {
		if (EduServerGui.getServerGUI == null) return;
		// Skips setting an icon that is already shown; currentImage only changes once the GUI
		// exists.
		if (currentImage == image) return;
		currentImage = image;
		EduServerGui.getServerGUI.serverStatusImageLabel.setIcon(currentImage);
	}
	
	public static void setCurrentTaskText(String txt) {
		if (EduServerGui.getServerGUI == null) return;
		EduServerGui.getServerGUI.serverStatusImageLabel.setText(txt);
	}
	
	public static void updateStatus() {
		// The status is OK only when the checked server field is null and manualFlag is false;
		// otherwise it is BUSY, so updateStatus never sets STATUS_LAG.
		if (MinecraftServer.I().e == null && !EduServerStatusHelper.manualFlag) {
			EduServerStatusHelper.setStatus(EduServerStatusHelper.STATUS_OK);
		} else {
			EduServerStatusHelper.setStatus(EduServerStatusHelper.STATUS_BUSY);
		}
	}
}
