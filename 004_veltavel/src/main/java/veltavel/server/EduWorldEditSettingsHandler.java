package veltavel.server;

import java.io.File;
import java.util.HashMap;

import veltavel.global.tools.AbstractSettingsHandler;

/**
 * Handles the world edit settings loaded from the settings file (and thus also includes the defaults)
 *
 */
public class EduWorldEditSettingsHandler extends AbstractSettingsHandler {

	

	public EduWorldEditSettingsHandler(File pathToSettingsFile,	String missingSettingDefaultValue) {
		
		super(pathToSettingsFile, missingSettingDefaultValue);
	}
	
	/**
	 * Builds a new map on each call. Every value is a string and every key matches a world edit
	 * property name, e.g. history-size defaults to "60".
	 */
	public HashMap<String,String> getDefaultSettings() {
		
		HashMap<String,String> defaultSettings = new HashMap<String,String>();

		//see worldedit properties file for the explanations
		defaultSettings.put("history-size", "60");

		defaultSettings.put("max-super-pickaxe-size", "10");
		defaultSettings.put("max-brush-radius", "10");
		defaultSettings.put("wand-item", "280");
		defaultSettings.put("nav-wand-distance", "100");
		
		return defaultSettings;
	}
}
