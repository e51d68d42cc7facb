package veltavel.global.sharedcode.settinghandlers;

import java.io.File;
import java.util.HashMap;

import veltavel.global.tools.AbstractSettingsHandler;
import veltavel.global.tools.Security;

public class ServerWizardSettingsHandler extends AbstractSettingsHandler{

	public static final String DEFAULT_SERVER_LAUNCH_PARAMETERS = "%JAVAEXEC% %PERFORMANCEPARAMS% -Xmx%RAM%M -Xms%RAM%M -jar %SERVERTYPE%_server.jar";
	public static final String DEFAULT_SERVERTYPE = "minecraftedu";
	public static String DEFAULT_SERVER_RAM = "1024";
	
	// Allowed server types
	public static final String SERVER_TYPE_MINECRAFTEDU = "minecraftedu";
	public static final String SERVER_TYPE_MINECRAFT = "minecraft";
	public static final String SERVER_TYPE_CUSTOM = "custom";
	
	public ServerWizardSettingsHandler(File pathToSettingsFile, String missingSettingDefaultValue){
		
		super(pathToSettingsFile, missingSettingDefaultValue);
		
	}
	
	@Override
	public HashMap<String, String> getDefaultSettings() {
		
		HashMap<String, String> defaultSettings = new HashMap<String, String>();
		
		defaultSettings.put("language", "en_US");
		defaultSettings.put("ram", DEFAULT_SERVER_RAM);
		defaultSettings.put("server-ip", "");
		defaultSettings.put("launch-parameters", DEFAULT_SERVER_LAUNCH_PARAMETERS);
		defaultSettings.put("store-players-with-alias", "true");
		defaultSettings.put("writedebuglogtofile", "true");
		defaultSettings.put("server-type", DEFAULT_SERVERTYPE); // or "minecraft" or "custom"
		defaultSettings.put("take-backups", "true");
		defaultSettings.put("level-name", "");
		defaultSettings.put("overrided-saved-worlds-folder", "");
		defaultSettings.put("loaded-saved-map", "false");
		defaultSettings.put("saved-map-name", "");
		
		// Security settings
		defaultSettings.put("password", "");
		defaultSettings.put("password-first-character", "");
		defaultSettings.put("password-length", "");
		defaultSettings.put("store-players-with-alias", "true");
		defaultSettings.put("language", "en_US");
		
		// Game rules settings
		defaultSettings.put("log-idle-players", "false");
		defaultSettings.put("kick-idle-players", "false");
		defaultSettings.put("kick-idle-players-interval", "5");
		defaultSettings.put("kick-idle-ops", "false");
		
		// Alias protection
		defaultSettings.put("alias-protection", "false");
		defaultSettings.put("restrict-new-users-to-join", "false"); // If enabled, having alias protection is required
		
		return defaultSettings;
	}

	@Override
	public HashMap<String, String> getSettingComments() {
		
		HashMap<String, String> settingsComments = new HashMap<String, String>();
		
		settingsComments.put("language", "Server Launcher and Server language. Set from the application, do not modify. Default: en_US");
		settingsComments.put("ram", "How much RAM memory in megabytes (MB) will be assigned for the Server. Default: 1024");
		settingsComments.put("server-ip", "If you want to show custom IP address in the server's top menu, define it here. Will not be used anywhere else. If empty, will automatically get the IP address. Default: empty");
		settingsComments.put("launch-parameters", "Parameters how Server is being launched through the Server Launcher.");
		settingsComments.put("store-players-with-alias", "If true, user data is being stored in the server using usernames. Otherwise with user aliases. Default: false");
		settingsComments.put("writedebuglogtofile", "If true, all console messages will be written in minecraftedu/debug folder. Default: true");
		settingsComments.put("server-type", "What server will be launched using the Server Launcher. Can be minecraftedu, minecraft or custom. Default: minecraftedu");
		settingsComments.put("take-backups", "Should we take backups of the worlds launched using the Server Launcher in folder servertool/worlds/backups. Default: true");
		settingsComments.put("level-name", "Used by Server Launcher to determine path to launched world. Do not modify manually.");
		settingsComments.put("overrided-saved-worlds-folder", "If you want to store your minecraftedu world saves to custom location, you can set path to that folder here. Default: empty");
		settingsComments.put("loaded-saved-map", "Used by Server Launcher to ");
		settingsComments.put("saved-map-name", "Used by Server Launcher to determine");
		
		settingsComments.put("password", "Server teacher password in MD5 encrypted format. If you wish to manually set this, you can use any web service to generate MD5 hash from your text and type it here.");
		settingsComments.put("password-first-character", "First character of teacher password. Only shown to user when he is changing the current teacher password.");
		settingsComments.put("password-length", "How long was the teacher password. Only shown to user when he is changing the current teacher password.");

		settingsComments.put("log-idle-players", "Should we log a entry in server log file if a player is idle. Default: false");
		settingsComments.put("kick-idle-players", "Should we kick players who are idle for certain time in the server. Default: false");
		settingsComments.put("kick-idle-players-interval", "Time (in minutes) how long user needs to be idle before he is kicked from the server. Default: 5");
		settingsComments.put("kick-idle-ops", "Should we also kick idle ops (teachers) out from the server. Default: false");
		
		settingsComments.put("alias-protection", "When students are joining the server, should they have the possibility to password protect their aliases. Default: false");
		settingsComments.put("restrict-new-users-to-join", "When student is joining, should we also check that the user's alias is already known in the server. Any new users could then not join the server if enabled. Links to alias-protection setting. Default: false");
		
		return settingsComments;
	}

	@Override
	public String getFormattedComment(String comment) {
		return "# " + comment;
	}

	@Override
	public String getCommentStartFormat() {
		return "# ";
	}

	@Override
	public String getFileComment() {
		return getFormattedComment("Settings for MinecraftEdu Server Launcher and MinecraftEdu Server. Most of these settings can be changed through MinecraftEdu Server Launcher settings menu or through MinecraftEdu Server.");
	}

	// Getters
	
	/** Get settings: server RAM in megabytes (MB).*/
	public String getServerRam(){
		
		String ram = getValueForSetting("ram");
		
		if(ram == null || ram.isEmpty()){
			return DEFAULT_SERVER_RAM;
		}else{
			return ram;
		}
	}
	
	/** When joining the server, should we store the player data file using player's name, or alias. */
	public boolean getStorePlayersWithAlias(){
		return getValueForSettingAsBoolean("store-players-with-alias", true);
	}
	
	/** Should we write server debug log to file when booting the server. */
	public boolean getWriteDebugLogToFile(){
		return getValueForSettingAsBoolean("writedebuglogtofile", false);
	}
	
	/** Get settings: server type (MinecraftEdu, Minecraft or custom). */
	public String getServerType(){
		
		String serverType = getValueForSetting("server-type");
		
		if(serverType == null || serverType.isEmpty()){
			return DEFAULT_SERVERTYPE;
		}else{
			
			if(serverType.equals(SERVER_TYPE_MINECRAFTEDU) || serverType.equals(SERVER_TYPE_MINECRAFT) || serverType.equals(SERVER_TYPE_CUSTOM)){
				return serverType;
			}else{
				return DEFAULT_SERVERTYPE;
			}
		}
		
	}

	/** Should we take backups when running the Server through Server Launcher. */
	public boolean getTakeBackups() {
		return getValueForSettingAsBoolean("take-backups", true);
	}

	/** Returns saved server launch parameters, or the default ones if none are saved. */
	public String getServerLaunchParameters(){
		
		String saved = getValueForSetting("launch-parameters");
		
		if(saved != null && !saved.isEmpty()){
			return saved;
		}else{
			return DEFAULT_SERVER_LAUNCH_PARAMETERS;
		}
		
	}
	
	/** Returns currently saved level-name. */
	public String getLevelName(){
		return getValueForSetting("level-name");
	}
	
	/** Returns level-name from settings file without the world settings file name, i.e. the world folder. */
	public String getLevelNameFolder() {
		return getValueForSetting("level-name").replace("EduWorldSettings.ini", "");
	}
	
	/** If user has defined a custom IP address, return it. */
	public String getServerCustomIp() {
		return getValueForSetting("server-ip");
	}
	
	// Custom saved worlds folder
	public String getSettingOverridedSavedWorldsFolder(){
		return getValueForSetting("overrided-saved-worlds-folder");
	}
	
	// Password settings
	public String getTeacherPassword(){
		return getValueForSetting("password");
	}
	
	public String getTeacherPasswordFirstCharacter(){
		return getValueForSetting("password-first-character");
	}
	
	public String getTeacherPasswordLength(){
		return getValueForSetting("password-length");
	}
	
	// Game rules
	
	/** Should we log a entry in server log file if a player is idle. */
	public boolean getSettingLogIdlePlayers(){
		return getValueForSetting("log-idle-players").equals("true");
	}
	
	/** Should only users whose alias is already known in the server be allowed to join. */
	public boolean getSettingRestrictNewUsersToJoin(){
		return getValueForSetting("restrict-new-users-to-join").equals("true");
	}
	
	/** Should we kick player who are idle for certain time in the server. */
	public boolean getSettingKickIdlePlayers(){
		return getValueForSetting("kick-idle-players").equals("true");
	}
	
	/** Time (in minutes) how long user needs to be idle before he is kicked from the server.*/
	public int getSettingKickIdlePlayersInterval(){
		return getValueForSettingAsInt("kick-idle-players-interval", 5);
	}
	
	/** Should we kick ops (teachers) out from the server, if they are idle. */
	public boolean getSettingKickIdleOps(){
		return getValueForSetting("kick-idle-ops").equals("true");
	}
	
	/** Should we have an option for users to password protect their current aliases they are using in the server. */
	public boolean getSettingAliasProtection(){
		return getValueForSettingAsBoolean("alias-protection", false);
	}
	
	/** Get name of the saved map the user last loaded from Save Manager. If user didn't take the saved map -> this isn't set. */
	public String getSettingSavedMapName(){
		return getValueForSetting("saved-map-name");
	}
	
	/** Did user last load a saved map from Save Manager. */
	public String getSettingLoadedSavedMap(){
		return getValueForSetting("loaded-saved-map");
	}
	
	// Setters

	public void setSettingServerRam(String ram){
		this.saveSetting("ram", ram);
	}
	
	public void setSettingServerCustomIp(String customIp){
		this.saveSetting("server-ip", customIp);
	}
	
	public void setSettingServerType(String serverType){
		this.saveSetting("server-type", serverType);
	}

	public void setSettingServerLaunchParameters(String serverLaunchParameters){
		this.saveSetting("launch-parameters", serverLaunchParameters);
	}
	
	public void setSettingTakeBackups(boolean state){
		this.saveSetting("take-backups", Boolean.toString(state).toLowerCase());
	}

	public void setSettingLevelName(String pathToMapSettingsFile){
		this.saveSetting("level-name", pathToMapSettingsFile);
	}

	/** Set's state if user loaded pre-saved map or did not take it, using Save Manager. */
	public void setSettingLoadedSavedMap(boolean state){
		this.saveSetting("loaded-saved-map", Boolean.toString(state).toLowerCase());
	}

	/** Set's the name of the loaded pre-saved map. */
	public void setSettingSavedMapName(String name){
		this.saveSetting("saved-map-name", name);
	}
	
	// Set password

	public void setSettingNewTeacherPassword(String newPlainPassword){
		
		// Save password
		this.saveSetting("password", Security.getMd5(newPlainPassword));
		
		this.saveSetting("password-length", Integer.toString(newPlainPassword.length()));
		this.saveSetting("password-first-character", newPlainPassword.substring(0, 1));
			
	}

	public void setSettingStorePlayersWithAlias(boolean state) {
		this.saveSetting("store-players-with-alias", Boolean.toString(state).toLowerCase());
	}
	
	public void setSettingRestrictNewUsersToJoin(boolean state) {
		this.saveSetting("restrict-new-users-to-join", Boolean.toString(state).toLowerCase());
	}
	
	public void setSettingAliasProtection(boolean state) {
		this.saveSetting("alias-protection", Boolean.toString(state).toLowerCase());
	}
	
}
