/*
 * Holds one player's build-mode state as plain mutable fields: a fill toggle, place and dig
 * amounts kept as text, the active build mode index, and a Z distance with its own min and max
 * bounds. resetSettings returns most of these to their starting values but leaves the distance,
 * its bounds, the permission flag and the disableFill switch alone, while
 * resetBuildModeValuesToDefault restores only the distance. The permission check reads the shared
 * EduClientSettings singleton, so admins pass whatever the stored flag says. No setter validates
 * its input, so callers must keep values in range.
 */
package veltavel.client;

/*
 * the `Settings` classes include client settings and variables from the players and server
 * this class contains all player related build variables
 */
public class EduClientPlayerBuildSettings {
	// build & 3d
	private boolean playerBuildFillEnabled = false;
	/**
	 * Amounts start as the text "1"; nothing here parses or checks them, so any string a caller
	 * passes is kept as given.
	 */
	private String playerBuildPlaceAmount = "1";
	private String playerBuildDigAmount = "1";
	private boolean playerBuildMode = false;
	/**
	 * Index of the active build mode; 0 is the value both the initializer and resetSettings use.
	 */
	private int currentBuildMode = 0;
	/**
	 * Starts at 4, the same value resetBuildModeValuesToDefault restores; the setter does not
	 * clamp it to the min of 1 or max of 70, so any bounding must happen in the caller.
	 */
	private int playerBuildModeDistanceZ = 4;
	private int  playerBuildModeDistanceZMin =  1;
	private int  playerBuildModeDistanceZMax =  70;
	/**
	 * Both saved mode flags start false and resetSettings clears them to false again.
	 */
	private boolean originalCreativeSetting = false;
	private boolean originalSpectateSetting = false;
	/**
	 * Stored permission, ignored for admins by isPlayerAllowedToUseBuildMode.
	 */
	private boolean buildModeAllowed = false;
	/**
	 * When true (the default), resetSettings also turns fill off; when false, the fill flag
	 * survives a reset.
	 */
	private boolean  disableFill = true;
	
	// default is 4 blocks
	public void resetBuildModeValuesToDefault(){
		// Only the distance is restored; the min, max and all other build fields keep their
		// current values.
		playerBuildModeDistanceZ = 4;
	}
	
	/**
	 * Reset settings from map for example
	 */
	public void resetSettings(){
		// Fill is cleared only while disableFill is true, e.g. after setDisableFill(false) a
		// player who had fill on still has it on after the reset.
		if(disableFill)
			playerBuildFillEnabled = false;
		playerBuildPlaceAmount = "1";
		playerBuildDigAmount = "1";
		playerBuildMode = false;
		currentBuildMode = 0;
		originalCreativeSetting = false;
		originalSpectateSetting = false;
	}
	public boolean isPlayerAllowedToUseBuildMode() {
		// Admin check comes first, so an admin gets true even when buildModeAllowed is false.
		if(EduClientSettings.getS().isAdmin) return true;
		return buildModeAllowed;
	}
	public void setIsPlayerAllowedToUseBuildMode(boolean state) {
		buildModeAllowed = state;
	}
	public boolean isPlayerBuildFillEnabled() {
		return playerBuildFillEnabled;
	}
	public void setPlayerBuildFillEnabled(boolean playerBuildFillEnabled) {
		this.playerBuildFillEnabled = playerBuildFillEnabled;
	}
	public String getPlayerBuildPlaceAmount() {
		return playerBuildPlaceAmount;
	}
	public void setPlayerBuildPlaceAmount(String playerBuildPlaceAmount) {
		this.playerBuildPlaceAmount = playerBuildPlaceAmount;
	}
	public String getPlayerBuildDigAmount() {
		return playerBuildDigAmount;
	}
	public void setPlayerBuildDigAmount(String playerBuildDigAmount) {
		this.playerBuildDigAmount = playerBuildDigAmount;
	}
	public boolean isPlayerBuildMode() {
		return playerBuildMode;
	}
	public void setPlayerBuildMode(boolean playerBuildMode) {
		this.playerBuildMode = playerBuildMode;
	}
	public int getCurrentBuildMode() {
		return currentBuildMode;
	}
	public void setCurrentBuildMode(int currentBuildMode) {
		this.currentBuildMode = currentBuildMode;
	}

	public int getPlayerBuildModeDistanceZ() {
		return playerBuildModeDistanceZ;
	}
	/**
	 * Any int is stored, including values below the min or above the max field.
	 */
	public void setPlayerBuildModeDistanceZ(int playerBuildModeDistanceZ) {
		this.playerBuildModeDistanceZ = playerBuildModeDistanceZ;
	}
	public int getPlayerBuildModeDistanceZMin() {
		return playerBuildModeDistanceZMin;
	}
	public void setPlayerBuildModeDistanceZMin(int playerBuildModeDistanceZMin) {
		this.playerBuildModeDistanceZMin = playerBuildModeDistanceZMin;
	}
	public int getPlayerBuildModeDistanceZMax() {
		return playerBuildModeDistanceZMax;
	}
	public void setPlayerBuildModeDistanceZMax(int playerBuildModeDistanceZMax) {
		this.playerBuildModeDistanceZMax = playerBuildModeDistanceZMax;
	}
	public boolean isOriginalCreativeSetting() {
		return originalCreativeSetting;
	}
	public void setOriginalCreativeSetting(boolean originalCreativeSetting) {
		this.originalCreativeSetting = originalCreativeSetting;
	}
	public boolean isOriginalSpectateSetting() {
		return originalSpectateSetting;
	}
	public void setOriginalSpectateSetting(boolean originalSpectateSetting) {
		this.originalSpectateSetting = originalSpectateSetting;
	}

	public boolean getDisableFill() {
		return disableFill;
	}
	public void setDisableFill(boolean disableFill) {
		this.disableFill = disableFill;
	}
}
