/*
 * Holds the local player's profile and status as mutable fields: alias, gender, skin path, speed,
 * freeze and mute flags, long-building and spectate toggles, a saved home block and a text count
 * of completed assignments. resetSettings clears the status fields back to their starting values
 * but keeps alias, gender, skin, the custom-skin flag, the save folder, the assignment text and
 * the disableLongBuild switch. The home location arrives as a string and setHomeLocation turns it
 * into an EduBlockStore through EduBlockHome's coordinate parser. customSaveFolder is private and
 * never assigned after its initializer, so its getter returns the empty string it starts with.
 */
package veltavel.client;

import veltavel.blocks.EduBlockHome;
import veltavel.blocks.EduBlockStore;

import unnamed.ajn;

/*
 * the `Settings` classes include client settings and variables from the players and server
 * this class contains all player related variables for the client
 */
public class EduClientPlayerSettings {
	// player
	private String playerAlias ="";
	private String gender = "";
	/**
	 * Default skin texture path, used until setPlayerSkin replaces it; resetSettings does not
	 * restore it.
	 */
	private String playerSkin = "veltavel_textures/mob/EduStudentMale1";
	private boolean playerLongBuildingEnabled = false;
	private boolean playerSpectateEnabled = false;
	private boolean playerCustomSkin = false;
	/**
	 * Speed starts at 0.0 and resetSettings puts it back to 0.0.
	 */
	private float playerSpeed = 0.0f;
	/**
	 * Null means no home is set; both setHomeLocation and resetSettings can return it to null.
	 */
	private EduBlockStore homeBlockLocation;
	private String customSaveFolder ="";
	private boolean isFreezed = false;
	private boolean isMuted = false;
	/**
	 * Kept as text; nothing in this class parses or checks it.
	 */
	private String completedAssignmentAmount ="";
	private boolean personalCreativeEnabled = false;
	/**
	 * Defaults to true and, unlike the status flags, is left untouched by resetSettings.
	 */
	private boolean disableLongBuild =  true;
	
	/**
	 * Reset settings from map for example
	 */
	public void resetSettings(){
		// player
		playerLongBuildingEnabled = false;
		playerSpectateEnabled = false;
		playerSpeed = 0.0f;
		// After a reset getHomeLocation returns null until a new location string is set.
		homeBlockLocation = null;
		isFreezed = false;
		isMuted = false;
		personalCreativeEnabled = false;
	}
	
	public String getPlayerAlias() {
		return playerAlias;
	}
	public void setPlayerAlias(String playerAlias) {
		this.playerAlias = playerAlias;
	}
	
	
	//		GETTER & SETTER						//
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getPlayerSkin() {
		return playerSkin;
	}
	public String getCustomSaveFolder() {
		return customSaveFolder;
	}
	public void setPlayerSkin(String playerSkin) {
		this.playerSkin = playerSkin;
	}
	public boolean isPlayerLongBuildingEnabled() {
		return playerLongBuildingEnabled;
	}
	public void setPlayerLongBuildingEnabled(boolean playerLongBuildingEnabled) {
		this.playerLongBuildingEnabled = playerLongBuildingEnabled;
	}
	public boolean isPlayerSpectateEnabled() {
		return playerSpectateEnabled;
	}
	public void setPlayerSpectateEnabled(boolean playerSpectateEnabled) {
		this.playerSpectateEnabled = playerSpectateEnabled;
	}
	public boolean isPlayerCustomSkin() {
		return playerCustomSkin;
	}
	public void setPlayerCustomSkin(boolean playerCustomSkin) {
		this.playerCustomSkin = playerCustomSkin;
	}
	public float getPlayerSpeed() {
		return playerSpeed;
	}
	public void setPlayerSpeed(float playerSpeed) {
		this.playerSpeed = playerSpeed;
	}
	public boolean isFreezed() {
		return isFreezed;
	}
	public void setFreezed(boolean isFreezed) {
		this.isFreezed = isFreezed;
	}
	public boolean isMuted() {
		return isMuted;
	}
	public void setMuted(boolean isMuted) {
		this.isMuted = isMuted;
	}
	public EduBlockStore getHomeLocation() {
		return homeBlockLocation;
	}
	public void setHomeLocation(String homeLocation) {
		// Null or empty input clears the home; any other string goes to the parser.
		if(homeLocation != null && !homeLocation.isEmpty()){
			try {
				// The parsed array must have at least four entries: indices 0 to 2 become the
				// coordinates and index 3 is passed as the last constructor argument.
				int[] homeBlock = EduBlockHome.getStringAsArrayOfCoordinates(homeLocation);
				// Only the coordinates and index 3 come from the string; the fourth argument is
				// fixed to ajn.a and the fifth to 0.
				homeBlockLocation = new EduBlockStore(homeBlock[0],
						homeBlock[1],
						homeBlock[2],
						ajn.a,
						0,
						homeBlock[3]);
			} catch (Exception e) {
				// On a parse failure or a too-short array the exception is printed and
				// homeBlockLocation keeps its previous value instead of being cleared.
				e.printStackTrace();
			}
		}else{
			homeBlockLocation = null;
		}
	}
	public void setCompletedAssignmentAmount(String text) {
		completedAssignmentAmount = text;
	}
	public String getCompletedAssignmentAmount() {
		return completedAssignmentAmount;
	}

	public void setPersonalCreativeModeEnabled(boolean value) {
		personalCreativeEnabled = value;
	}
	public boolean isPersonalCreativeModeEnabled() {
		return personalCreativeEnabled;
	}
	public boolean getDisableLongBuild() {
		return disableLongBuild;
	}

	public void setDisableLongBuild(boolean disableLongBuild) {
		this.disableLongBuild = disableLongBuild;
	}
}
