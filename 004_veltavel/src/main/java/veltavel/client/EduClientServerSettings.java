/*
 * Holds the server-wide rules mirrored on the client: game mode and difficulty as ints, a long
 * list of boolean world, student and turtle toggles, a server language and a three-part
 * announcement. The game mode and difficulty setters check the new value against EduEnums maps and
 * drop unknown values with a console message, keeping the old value; every other setter stores
 * whatever it receives. resetSettings assigns every field back to its initializer value, so a new
 * field needs both an initializer and a matching line in the reset. Getters are plain reads with
 * no side effects.
 */
package veltavel.client;

import veltavel.common.EduEnums;

/*
 * the `Settings` classes include client settings and variables from the players and server
 * this class contains all server related variables for the client
 */
public class EduClientServerSettings {
	// server settings
	private int gamemode = 3;
	/**
	 * Like gamemode, which starts and resets to 3, difficulty starts and resets to 2; its setter
	 * only accepts keys present in EduEnums.difficulties.
	 */
	private int difficulty = 2;
	private boolean studentsFreezed = false;
	private boolean studentsMuted = false;
	private boolean gameSpeedFast = false;
	private boolean gameWeatherDisabled = false;
	private boolean gameFireAndTntEnabled = false;
	private boolean gameDesertificationEnabled = false;
	private boolean gameTropificationEnabled = false;
	/**
	 * All student and world flags from here down start false and return to false on reset, except
	 * the two that start true below.
	 */
	private boolean gameStudentBuildDisabled = false;
	private boolean gameMonstersEnabled = false;
	private boolean gameAnimalsEnabled = false;
	private boolean gameVillagersEnabled = false;
	private boolean gameGenerateStructures = false;
	private boolean studentsCanTeleport = false;
	private boolean studentsCanUnstuck = false;
	private boolean allowNether = false;
	private boolean allowPVP = false;
	private boolean alwaysShowXPBar = false;
	private boolean keepInventory = false;
	private boolean studentsCanFly = false;
	/**
	 * cceduEnabled and turtlesCanBuild are the only booleans that start true, and resetSettings
	 * restores them to true rather than false.
	 */
	private boolean cceduEnabled = true;
	private boolean forceCodeView = false;
	private boolean disableIDE = false;
	private boolean stopAllTurtles = false;
	private boolean isCCEduInstalled = false;
	private boolean turtlesCanBuild = true;
	
	/**
	 * Starts empty and is cleared back to empty by resetSettings.
	 */
	private String serverLanguage = "";
	
	/**
	 * The announcement flag is independent of the three text fields; nothing here ties them
	 * together, so callers set the flag and the texts separately, and a reset clears all four.
	 */
	private boolean  announcementSet = false;
	private String announcementTitle = "";
	private String announcementTitleInGame = "";
	private String announcementDescription = "";

	/**
	 * Reset settings from map for example
	 */
	public void resetSettings(){
		// server settings
		gamemode = 3;
		difficulty = 2;
		gameWeatherDisabled = false;
		gameSpeedFast = false;
		gameFireAndTntEnabled = false;
		gameDesertificationEnabled = false;
		gameTropificationEnabled = false;
		gameStudentBuildDisabled = false;
		gameMonstersEnabled = false;
		gameAnimalsEnabled = false;
		gameVillagersEnabled = false;
		gameGenerateStructures = false;
		studentsCanTeleport = false;
		allowNether = false;
		studentsCanUnstuck = false;
		allowPVP = false;
		studentsFreezed = false;
		studentsMuted = false;
		keepInventory = false;
		studentsCanFly = false;
		cceduEnabled = true;
		forceCodeView = false;
		disableIDE = false;
		stopAllTurtles = false;
		isCCEduInstalled = false;
		turtlesCanBuild = true;
		serverLanguage = "";
		announcementSet = false;
		announcementTitle = "";
		announcementTitleInGame = "";
		announcementDescription = "";
		// Reset last, out of declaration order; the order has no effect because each line is an
		// independent assignment.
		alwaysShowXPBar = false;
	}
	
	
	public int getGamemode() {
		return gamemode;
	}
	public int getDifficulty() {
		return difficulty;
	}
	public boolean getStudentsFreezed() {
		return studentsFreezed;
	}
	public boolean getStudentsMuted() {
		return studentsMuted;
	}
	public boolean getGameSpeedFast() {
		return gameSpeedFast;
	}
	public boolean getWeatherDisabled() {
		return gameWeatherDisabled;
	}

	public boolean getFireAndTntEnabled() {
		return gameFireAndTntEnabled;
	}

	public boolean getDesertification() {
		return gameDesertificationEnabled;
	}

	public boolean getTropification() {
		return gameTropificationEnabled;
	}

	public boolean getStudentBuildDisabled() {
		return gameStudentBuildDisabled;
	}

	/**
	 * Getter and setter names drop the game prefix and Enabled suffix of the fields, e.g.
	 * getMonsters reads gameMonstersEnabled and setWeatherDisabled writes gameWeatherDisabled.
	 */
	public boolean getMonsters() {
		return gameMonstersEnabled;
	}

	public boolean getAnimals() {
		return gameAnimalsEnabled;
	}

	public boolean getVillagers() {
		return gameVillagersEnabled;
	}

	public boolean getGenerateStructures() {
		return gameGenerateStructures;
	}

	public boolean getStudentsCanTeleport() {
		return studentsCanTeleport;
	}

	public boolean getStudentsCanUnstuck() {
		return studentsCanUnstuck;
	}

	public boolean getAllowNether() {
		return allowNether;
	}

	public String getServerLanguage() {
		return serverLanguage;
	}
	public boolean getAnnouncementSet() {
		return announcementSet;
	}
	public String getAnnouncementTitle() {
		return announcementTitle;
	}
	public String getAnnouncementTitleInGame() {
		return announcementTitleInGame;
	}
	public String getAnnouncementDescription() {
		return announcementDescription;
	}
	/**
	 * getPVP and setPVP read and write allowPVP.
	 */
	public boolean getPVP() {
		return allowPVP;
	}
	public boolean getAlwaysShowXPBar() {
		return alwaysShowXPBar;
	}
	public boolean getKeepInventory() {
		return keepInventory;
	}
	public boolean getStudentsCanFly() {
		return studentsCanFly;
	}
	
	public boolean getCCEduEnabled() {
		return cceduEnabled;
	}
	public boolean getForceCodeView() {
		return forceCodeView;
	}
	public boolean getDisableIDE(){
		return disableIDE;
	}
	public boolean getStopAllTurtles() {
		return stopAllTurtles;
	}
	public boolean getIsCCEduInstalled() {
		return isCCEduInstalled;
	}
	public boolean getTurtlesCanBuild() {
		return turtlesCanBuild;
	}

	
	// setter
	public  void setGameMode(int newGameMode){
		// A value that is not a key of EduEnums.gameModes is reported on the console and ignored,
		// so gamemode keeps its current value rather than taking the unlisted one.
		if(!EduEnums.gameModes.containsKey(newGameMode)){
			System.out.println("Tried to set invalid gamemode in client: "+newGameMode);
			return;
		}
		gamemode = newGameMode;
	}
	public  void setDifficulty(int newDifficulty){
		// Same guard as setGameMode, checked against the difficulties map.
		if(!EduEnums.difficulties.containsKey(newDifficulty)){
			System.out.println("Tried to set invalid difficulty in client: "+newDifficulty);
			return;
		}
		difficulty = newDifficulty;
	}
	/**
	 * From here on the setters store the argument with no check.
	 */
	public void setStudentsFreezed(boolean studentsFreezed) {
		this.studentsFreezed = studentsFreezed;
	}
	public void setStudentsMuted(boolean studentsMuted) {
		this.studentsMuted = studentsMuted;
	}
	public void setGameSpeedFast(boolean gameSpeedFast) {
		this.gameSpeedFast = gameSpeedFast;
	}
	public void setWeatherDisabled(boolean gameWeatherDisabled) {
		this.gameWeatherDisabled = gameWeatherDisabled;
	}
	public void setFireAndTntEnabled(boolean gameFireAndTntEnabled) {
		this.gameFireAndTntEnabled = gameFireAndTntEnabled;
	}
	public void setDesertification(boolean gameDesertificationEnabled) {
		this.gameDesertificationEnabled = gameDesertificationEnabled;
	}
	public void setTropification(boolean gameTropificationEnabled) {
		this.gameTropificationEnabled = gameTropificationEnabled;
	}
	public void setStudentBuildDisabled(boolean gameStudentBuildDisabled) {
		this.gameStudentBuildDisabled = gameStudentBuildDisabled;
	}
	public void setMonsters(boolean gameMonstersEnabled) {
		this.gameMonstersEnabled = gameMonstersEnabled;
	}
	public void setAnimals(boolean gameAnimalsEnabled) {
		this.gameAnimalsEnabled = gameAnimalsEnabled;
	}
	public void setVillagers(boolean gameVillagersEnabled) {
		this.gameVillagersEnabled = gameVillagersEnabled;
	}
	public void setGenerateStructures(boolean gameGenerateStructures) {
		this.gameGenerateStructures = gameGenerateStructures;
	}
	public void setStudentsCanTeleport(boolean studentsCanTeleport) {
		this.studentsCanTeleport = studentsCanTeleport;
	}
	public void setStudentsCanUnstuck(boolean studentsCanUnstuck) {
		this.studentsCanUnstuck = studentsCanUnstuck;
	}
	public void setAllowNether(boolean allowNether) {
		this.allowNether = allowNether;
	}
	/**
	 * The string is stored as given; a null argument is kept as null, not replaced by an empty
	 * string.
	 */
	public void setServerLanguage(String serverLanguage) {
		this.serverLanguage = serverLanguage;
	}
	public void setAnnouncementSet(boolean announcementSet) {
		this.announcementSet = announcementSet;
	}
	
	public void setAnnouncementTitle(String announcementTitle) {
		this.announcementTitle = announcementTitle;
	}
	
	public void setAnnouncementTitleInGame(String announcementTitleInGame) {
		this.announcementTitleInGame= announcementTitleInGame;
	}
	public void setAnnouncementDescription(String announcementDescription) {
		this.announcementDescription = announcementDescription;
	}
	
	public void setPVP(boolean allowPVP) {
		this.allowPVP = allowPVP;
	}
	public void setAlwaysShowXPBar(boolean alwaysShowXPBar) {
		this.alwaysShowXPBar = alwaysShowXPBar;
	}
	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}
	public void setStudentsCanFly(boolean studentsCanFly) {
		this.studentsCanFly = studentsCanFly;
	}
	public void setCCEduEnabled(boolean cceduEnabled) {
		this.cceduEnabled = cceduEnabled;
	}
	
	public void setForceCodeView(boolean forceCodeView) {
		this.forceCodeView = forceCodeView;
	}
	public void setDisableIDE(boolean disableIDE){
		this.disableIDE = disableIDE;
	}
	/**
	 * Stored flag only; resetSettings sets it back to false.
	 */
	public void setStopAllTurtles(boolean stopAllTurtles) {
		this.stopAllTurtles = stopAllTurtles;
	}
	public void setIsCCEduInstalled(boolean isCCEduInstalled) {
		this.isCCEduInstalled = isCCEduInstalled;
	}
	public void setTurtlesCanBuild(boolean turtlesCanBuild) {
		this.turtlesCanBuild = turtlesCanBuild;
	}
}
