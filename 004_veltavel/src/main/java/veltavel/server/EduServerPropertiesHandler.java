/*
 * Supplies default values for five server.properties keys and gives typed getters and setters over
 * the string values that AbstractSettingsHandler holds.
 */
package veltavel.server;

import java.io.File;
import java.util.HashMap;

import veltavel.global.tools.AbstractSettingsHandler;

/**
 * Handles the server.properties settings.
 */
public class EduServerPropertiesHandler extends AbstractSettingsHandler {

	public EduServerPropertiesHandler(File pathToSettingsFile, String missingSettingDefaultValue) {
		super(pathToSettingsFile, missingSettingDefaultValue);
	}
	
	/**
	 * Five keys with their defaults: generator-settings defaults to an empty string and difficulty
	 * to 0.
	 */
	@Override
	public HashMap<String, String> getDefaultSettings() {
		HashMap<String, String> defaultSettings = new HashMap<String, String>();

		defaultSettings.put("online-mode", "false");
		defaultSettings.put("difficulty", "0");
		defaultSettings.put("generator-settings", "");
		defaultSettings.put("level-type", "DEFAULT");
		defaultSettings.put("enable-command-block", "true");
		
		return defaultSettings;
	}
	
	/**
	 * Returns the world generator settings.
	 * @return
	 */
	public String getGeneratorSettings() {
		return getValueForSetting("generator-settings");
	}
	
	
	/**
	 * Returns the world level type.
	 * @return
	 */
	public String getSettingLevelType() {
		return getValueForSetting("level-type");
	}
	
	public boolean getSettingOnlineMode() {
		// Only the exact lowercase string true gives true; TRUE or any other value gives false.
		return getValueForSetting("online-mode").equals("true");
	}

	public int getSettingDifficulty() {
		// A value that does not parse as an int, such as an empty string, leaves the result at 0.
		int difficulty = 0;
		try {
			difficulty = Integer.parseInt(getValueForSetting("difficulty"));
		} catch (Exception e) {
			// Nothing to do
		}
		return difficulty;
	}
	
	public void setSettingOnlineMode(boolean state) {
		// Writes true or false, the form that getSettingOnlineMode accepts.
		saveSetting("online-mode", Boolean.toString(state).toLowerCase());
	}
	
	public void setSettingDifficulty(int difficulty) {
		saveSetting("difficulty", Integer.toString(difficulty));
	}
	
	
	
}
