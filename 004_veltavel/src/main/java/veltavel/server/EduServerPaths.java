/*
 * Builds every file and directory path the server uses for the current world from one base
 * directory, creates the per-world files that must exist, and then may switch four per-world files
 * to the world's language. initPaths must run before any path field is read, because the fields
 * stay null until then. It calls createRequiredFiles and then setupTranslations in that order, so
 * the English files exist before translations are looked for. The public fields are the shared
 * state other server code reads, and setupTranslations may rewrite four of them after asking the
 * user.
 */
package veltavel.server;

import java.io.File;

import veltavel.RuntimeSettings;
import veltavel.global.localization.Localization;
import veltavel.global.localization.tools.Language;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;

/**
 * Class takes care for all server paths.
 */
public abstract class EduServerPaths {
	/**
	 * Short language code passed to initPaths and used by setupTranslations to build names such as
	 * signLocations_de.ini.
	 */
	private String lang;
    
	public String pathEduMainDirectory;
	public String pathServerWizardFile;
	public String pathMapEduSettingsFile;
	public String pathSavedMaps;
	public String pathTmpWorld;
	public String pathMapEduSettings;
	public String pathTmpWorldEduSettingsFolder;
	public String pathMapNoteLocationsFile;
	public String pathMapNoteSettingsFile;
	public String pathMapHomeBlockDataFile;
	public String pathMapSignLocationsFile;
	public String pathMapGeneralTeleportLocationsFile;
	public String pathMapTeleportLocationsFile;
	public String pathMapAllowedTeleports;
	public String pathTipFile;
	public String pathBannedCommandsFile;
	public String pathAllowedStudentCommandsFile;
	public String pathMapTexturesFile;
	public String pathServerProperties;
	public String pathWorldEditFile;
	public String pathCurrentDir;
	public String pathTeleportSettings;
	public String pathExternalLibraries = "./lib/"; // Must end with a '/' sign
	public String pathDebugWritingFile;
	public String pathMapInfoFile;
	public String pathIgnoredServerMods;
	public String pathAssignmentData;
	public String pathMapQuestionLocationsFile;
	public String pathQuizzesDatabase;
	public String pathMapLogFile;
	public String pathReservedAliases;
	public String pathHomeLocations;
	public String fileServerToolJar;
	
	/**
	 * Call this method only ONCE when starting the server.
	 * This method set all paths to the files & directories for the currently selected map.
	 * @param lang
	 * @param isMultiplayer
	 */
	public void initPaths(String lang, boolean isMultiplayer, String worldFolderName) {
		this.lang = lang; // world language
		
		/*########################################
		 * INIT PATHS
		 *#######################################*/
		String basePath = "../";

		// Check if the server is standalone
		if (RuntimeSettings.isMP()) { // non standalone setup
			// The base depends on RuntimeSettings.isMP(), while the isMultiplayer argument only
			// picks worlds/ or saves/ below it. For example, isMP true with isMultiplayer true
			// gives ../worlds/, and isMP false with isMultiplayer false gives ./saves/.
			basePath = "../";
		} else { // standalone setup
			basePath = "./";
		}
		
		// Paths
		pathMapEduSettingsFile = "EduWorldSettings.ini";
		pathEduMainDirectory = basePath + (isMultiplayer ? "worlds/" : "saves/");
		pathServerWizardFile = basePath + "settings/serverwizardsettings.ini";
		pathReservedAliases = basePath + "settings/reserved_aliases.ini";
		pathHomeLocations = basePath + "settings/home_locations.ini";

		pathWorldEditFile = basePath+"server/config/worldedit/worldedit.properties";
		// With base ../, multiplayer and folder name tmpworld, this is ../worlds/tmpworld with no
		// trailing slash, so the paths below add their own '/'.
		pathTmpWorld = this.pathEduMainDirectory + worldFolderName;
		pathSavedMaps = this.pathEduMainDirectory + "savedworlds";
		pathMapEduSettings = pathTmpWorld+"/"+pathMapEduSettingsFile;
		pathMapInfoFile = this.pathTmpWorld+"/"+"EduMapInfo.ini";
		
		pathBannedCommandsFile = basePath + "settings/bannedservercommands.txt";
		pathAllowedStudentCommandsFile = basePath + "settings/allowedstudentcommands.txt";
		
		
		// Ends with "/", so file names below are appended directly, e.g.
		// "../worlds/tmpworld/VeltaVel/tips_en.txt".
		pathTmpWorldEduSettingsFolder = this.pathTmpWorld + "/VeltaVel/";
		pathMapTexturesFile = pathTmpWorldEduSettingsFolder+"resourcepack.zip";
		pathMapNoteLocationsFile = pathTmpWorldEduSettingsFolder+"infoLocations_en.ini"; // path may vary, if translation exists, updated later
		pathMapSignLocationsFile = pathTmpWorldEduSettingsFolder+"signLocations_en.ini"; // path may vary, if translation exists
		pathMapNoteSettingsFile = pathTmpWorldEduSettingsFolder+"infoSettings.ini";
		// This replaces the settings-folder value set above, so the per-world home_locations.ini
		// is the one that createRequiredFiles creates.
		pathHomeLocations = pathTmpWorldEduSettingsFolder+"home_locations.ini";

		// Goes one level above the base, giving ../../debug/server.log with base ../.
		pathDebugWritingFile = basePath + "../debug/server.log";
		// Unlike the other paths, this one is fixed and ignores the base directory.
		pathIgnoredServerMods = "../../launcher_res/settings/ignoredservermods.ini";
		pathMapLogFile = pathTmpWorldEduSettingsFolder+"log.csv";
		pathTipFile = pathTmpWorldEduSettingsFolder+"tips_en.txt"; // path may vary, if translation exists
		pathMapTeleportLocationsFile = pathTmpWorldEduSettingsFolder+"teleportlocations_en.ini"; // path may vary, if translation exists
		pathMapGeneralTeleportLocationsFile = pathTmpWorldEduSettingsFolder+"teleportlocations.ini";
		pathMapAllowedTeleports = pathTmpWorldEduSettingsFolder+"allowedteleports.ini";
		
		pathTeleportSettings = pathTmpWorldEduSettingsFolder+"teleportsettings.ini";

		pathAssignmentData = pathTmpWorldEduSettingsFolder+"assignmentdata.ini";
		pathMapQuestionLocationsFile = pathTmpWorldEduSettingsFolder+"questionlocations.ini";
		pathQuizzesDatabase = pathTmpWorldEduSettingsFolder+"quizzes.ini";

		// Const paths
		pathServerProperties = "server.properties";
		
		// This jar name and server.properties above are relative to the process working directory,
		// not to the base directory.
		fileServerToolJar = "ServerWizard.jar";
		
		// get path to current directory
		try {
			// The canonical form resolves '.' to a full path and a '/' is appended. If this
			// throws, the error is printed and pathCurrentDir stays null.
			pathCurrentDir = new File(".").getCanonicalPath() + "/";
		} catch (Exception e) {
			System.out.println("Error getting path to current directory: " + e);
		}
		
		/*########################################
		 * Create paths if needed
		 *#######################################*/
		createRequiredFiles();
		
		/*########################################
		 * Check map language and change language if needed
		 *#######################################*/
		setupTranslations();
	}
	
	/**
	 * Ensures each listed file exists so later reads find it. The four translatable files are
	 * created under their English names, since setupTranslations runs only after this.
	 */
	private void createRequiredFiles() {
		Datahandler.createFile(pathTeleportSettings);
		Datahandler.createFile(pathMapAllowedTeleports);
		Datahandler.createFile(pathMapGeneralTeleportLocationsFile);
		Datahandler.createFile(pathMapTeleportLocationsFile);
		Datahandler.createFile(pathTipFile);
		Datahandler.createFile(pathMapLogFile);
		Datahandler.createFile(pathMapNoteSettingsFile);
		Datahandler.createFile(pathMapNoteLocationsFile);
		Datahandler.createFile(pathMapSignLocationsFile);
		Datahandler.createFile(pathBannedCommandsFile);
		Datahandler.createFile(pathAllowedStudentCommandsFile);
		Datahandler.createFile(pathReservedAliases);
		Datahandler.createFile(pathAssignmentData);
		Datahandler.createFile(pathHomeLocations);
		Datahandler.createFile(pathMapInfoFile);
	}
	
	/**
	 * Checks and changes world language based on languational translations.
	 */
	private void setupTranslations() {
		try {
			// listFiles returns null when the folder does not exist or cannot be read, which ends
			// the method with the English paths kept.
			File[] files = new File(this.pathTmpWorldEduSettingsFolder).listFiles();
		
			if (files == null) {
				return; // no VeltaVel folder or error happened
			}
			
			// E.g. lang "de" gives ".../VeltaVel/signLocations_de.ini".
			File signLocations = new File(this.pathTmpWorldEduSettingsFolder+"signLocations_"+lang+".ini");
			File infoLocations = new File(this.pathTmpWorldEduSettingsFolder+"infoLocations_"+lang+".ini");
			File teleportLocations = new File(this.pathTmpWorldEduSettingsFolder+"teleportlocations_"+lang+".ini");
			File tips = new File(this.pathTmpWorldEduSettingsFolder+"tips_"+lang+".txt");
			
			boolean signLocationsFound = false;
			boolean infoLocationsFound = false;
			boolean teleportLocationsFound = false;
			boolean tipsFound = false;
			
			// File.equals compares path names, and both the listed entries and the expected files
			// are built from the same folder string, so a match means that language file is
			// present.
			for (File file : files) {
				if (file.equals(signLocations)) {
					signLocationsFound = true;
				}
				if (file.equals(infoLocations)) {
					infoLocationsFound = true;
				}
				if (file.equals(teleportLocations)) {
					teleportLocationsFound = true;
				}
				if (file.equals(tips)) {
					tipsFound = true;
				}
			}
			
			// Any one language file is enough to offer the switch. Once it is accepted, all four
			// paths move to the language, including the ones not yet translated.
			if (signLocationsFound || infoLocationsFound || teleportLocationsFound || tipsFound) {
				Language language = Localization.getS().getLanguage(this.lang);
				int response = MessageBox.confirmDialog(
						"EduServerPaths.worldLanguage",
						"EduServerPaths.worldTranslatedToYourLanguage",
						"EduServerPaths.keepUsingEnglish",
						Localization.getS().tr("EduServerPaths.changeTo")+" "+language.getLangName() + " (" + language.getCountryShort() + ")");
				
				// A response of 1 is taken as choosing the language; any other value keeps the
				// English paths.
				if (response == 1) {
					
					// These File objects are built before the fields are reassigned below, so they
					// still point at the English files used as copy sources.
					File signLocationsEng = new File(this.pathMapSignLocationsFile);
					File infoLocationsEng = new File(this.pathMapNoteLocationsFile);
					File teleportLocationsEng = new File(this.pathMapTeleportLocationsFile);
					File tipsEng = new File(this.pathTipFile);
					
					pathMapNoteLocationsFile = pathTmpWorldEduSettingsFolder+"infoLocations_"+lang+".ini";
					pathMapSignLocationsFile = pathTmpWorldEduSettingsFolder+"signLocations_"+lang+".ini"; 
					pathTipFile = pathTmpWorldEduSettingsFolder+"tips_"+lang+".txt";
					pathMapTeleportLocationsFile = pathTmpWorldEduSettingsFolder+"teleportlocations_"+lang+".ini"; 

					// A missing language file is filled with a copy of the English one, so each of
					// the four new paths names an existing file. Language files that already exist
					// are not overwritten.
					if (!signLocations.exists()) {
						Datahandler.copyfile(signLocationsEng.getAbsolutePath(), pathMapSignLocationsFile);
					}
					if (!infoLocations.exists()) {
						Datahandler.copyfile(infoLocationsEng.getAbsolutePath(), pathMapNoteLocationsFile);
					}
					if (!teleportLocations.exists()) {
						Datahandler.copyfile(teleportLocationsEng.getAbsolutePath(), pathMapTeleportLocationsFile);
					}
					if (!tips.exists()) {
						Datahandler.copyfile(tipsEng.getAbsolutePath(), pathTipFile);
					}
				}
			}
			
		} catch (Exception e ) {
			// Any failure in listing, the dialog or copying is printed, and the path fields keep
			// whatever values they had reached.
			e.printStackTrace();
		}
		
		
	}

	public void setPathToCurrentWorld(String path) {
	}
}
