/*
 * Holds the single server-wide settings object. On the first getS() call, the constructor fills
 * the inherited paths for the tmpworld folder and creates four settings handlers over those paths.
 * It may then redirect the saved-worlds folder and start debug logging, loads three of the
 * handlers, and sets the player limit from the product version. Other code reads the public fields
 * and handlers of the instance that getS() returns. The frozen, muted and build-mode student lists
 * are plain shared state with no locking here.
 */
package veltavel.server;

import java.awt.Point;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import veltavel.global.Application;
import veltavel.global.Version;
import veltavel.global.localization.Localization;
import veltavel.global.sharedcode.settinghandlers.ServerWizardSettingsHandler;
import veltavel.global.tools.Datahandler;

public class EduServerSettings extends EduServerPaths {
	// GENERAL
	public String getTitleText() {
		return Application.getUnTranslatedApplicationTitle();
	}
	
	public String versionText;
	public int maxPlayers = 10;
	public boolean noGui = false;
	public String world_type = "";
	public ArrayList<String> freezedStudentList = new ArrayList<String>();
	public ArrayList<String> mutedStudentList = new ArrayList<String>();
	public ArrayList<String> studentsInBuildMode = new ArrayList<String>();

	public static EduMessageHandler edumsghandler;

	// DEBUG
	public boolean debugWindowSize = false;
	public Point debugWindowPointPos = new Point(800, 480);
	public boolean debugPackets = false;
	
	
	public boolean worldEditFound = false;
	public Edu_WE_WorldEdit worldEdit;
	
	public boolean isCCEduInstalled;
	
	public EduMapSettingsHandler settingsWorldHandler;
	public ServerWizardSettingsHandler settingsServerHandler;
	public EduWorldEditSettingsHandler settingsWorldEditHandler;
	public EduServerPropertiesHandler settingsServerProperties;
	
	
	/**
	 * private constructor, for singleton pattern
	 */
	private EduServerSettings() {
		//Init properties
		Datahandler.iniGet("../worlds/tmpworld/EduMapInfo.ini", "name_"+Localization.getS().getCurrentLanguage().getLangShort());
		Datahandler.iniGet("../worlds/tmpworld/EduMapInfo.ini", "description_"+Localization.getS().getCurrentLanguage().getLangShort());

		//Init paths
		initPaths(Localization.getS().getCurrentLanguage().getLangShort(), true, "tmpworld");
		
		//Init ServerWizardSettingsHandler
		if (settingsWorldHandler==null) {
			// The second argument is the missing-setting value given to each handler: false for
			// the two settings files, an empty string for WorldEdit and true for
			// server.properties.
			settingsWorldHandler = new EduMapSettingsHandler(new File(pathMapEduSettings), "false");
		}
		if (settingsServerHandler==null) {
			settingsServerHandler = new ServerWizardSettingsHandler(new File(pathServerWizardFile), "false");
		}
		
		//Init EduWorldEditSettingsHandler
		if (settingsWorldEditHandler==null) {
			settingsWorldEditHandler = new EduWorldEditSettingsHandler(new File(this.pathWorldEditFile), "");
		}
		
		//Init server_properties
		if (settingsServerProperties==null) {
			settingsServerProperties = new EduServerPropertiesHandler(new File(this.pathServerProperties), "true");
		}
		
		//Change saved map path to the settings one
        if (settingsServerHandler.getSettingOverridedSavedWorldsFolder()!=null && !settingsServerHandler.getSettingOverridedSavedWorldsFolder().isEmpty()) {
        	// The override is used only when the configured folder exists and is a directory;
        	// otherwise pathSavedMaps keeps the value from initPaths.
        	if (new File(settingsServerHandler.getSettingOverridedSavedWorldsFolder()).exists() && new File(settingsServerHandler.getSettingOverridedSavedWorldsFolder()).isDirectory()) {
        		this.pathSavedMaps = settingsServerHandler.getSettingOverridedSavedWorldsFolder();
        	}
        }
        
		//Enable debug writing
		if (settingsServerHandler.getWriteDebugLogToFile()) {
			// Runs after initPaths, because initFileDebugWriting copies the path fields and writes
			// to pathDebugWritingFile.
			this.initFileDebugWriting();
		}
		
		//Load WorldEdit settings
		settingsWorldEditHandler.loadSettings();
		
		//Load server_properties
		settingsServerProperties.loadSettings();
		
		//Load settings		
		settingsServerHandler.loadSettings();
		
		//Version
		if (Version.getEduVersion()==0) {
			// Version 0 allows 3 players, version 1 allows 10, and any other value allows 999.
			maxPlayers = 3;
			versionText = "Free version";
		} else if (Version.getEduVersion()==1) {
			maxPlayers = 10;
			versionText = "Premium version";
		} else {
			maxPlayers = 999;
			versionText = "Classroom";
		}
		
		// Add version to ini-files
		String verCheck = Datahandler.iniGet(this.pathServerWizardFile, "version");
		// A missing or empty version entry is first written with the current version. The next
		// check then rewrites it whenever it differs, so a stored 1.2 with current version 1.3
		// becomes 1.3.
		if (verCheck==null || verCheck.equals("")) {
			Datahandler.iniSet(this.pathServerWizardFile, "version", Double.toString(Version.getVersion()));
			verCheck = Double.toString(Version.getVersion());
		}
		if (!Double.toString(Version.getVersion()).equals(verCheck)) {
			Datahandler.iniSet(this.pathServerWizardFile, "version", Double.toString(Version.getVersion()));
		}
	}
	
	/**
	 * Enables debug writings to a file
	 */
	private void initFileDebugWriting() {
		try {			
			// Get EduServerSettings class paths
			HashMap<String, String> paths = new HashMap<String, String>();
			// Reflection over EduServerPaths, the direct superclass, collects each field whose
			// name starts with path into a map from name to value. A value can be null, such as
			// pathCurrentDir when its lookup failed. New String fields with that prefix are picked
			// up with no change here. A non-String one makes the cast throw, and debug writing is
			// then not enabled.
			Field[] field = this.getClass().getSuperclass().getDeclaredFields();
			for (int i = 0; i<field.length;i++){
				if (field[i].getName().toString().startsWith("path")) {
					paths.put(field[i].getName().toString(), (String) field[i].get(this));
				}
			}
			EduServerFunctions.enableDebugFileWriting(new File(this.pathDebugWritingFile), paths);
		} catch (Exception e) {
			System.out.println("Could not initialize debug writing: "+e.getMessage());
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("unused")
	private void loadExternalJarClasses() {
		// if classpath override is set in ini-file use it
		String overrideClassPath = Datahandler.iniGet(this.pathServerWizardFile, "external_lib_path");
		if (overrideClassPath==null || overrideClassPath.trim().equals("")) {
			overrideClassPath = this.pathExternalLibraries;
		}
		
		// Construct map	
		HashMap<File, String> loadableJarClasses = new HashMap<File, String>();
		
		// load all classes
		EduServerFunctions.loadExternalClassesToClasspath(loadableJarClasses);
		
	}

	/**
	 * Creates the instance on the first call, which runs all the setup in the constructor; later
	 * calls return the same object.
	 */
	public static EduServerSettings getS() {
		if (singleton==null) {
			singleton = new EduServerSettings();
		}
		return singleton;
	}
	private static EduServerSettings singleton = null;
	/**
	 * Throwing here keeps clone from making a second instance.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
}
