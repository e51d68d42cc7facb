package veltavel.client;

import java.io.File;

import veltavel.global.tools.Datahandler;

/*
 * the `Paths` classes include all paths needed for the client
 */
public abstract class EduClientPaths {
	
	public String pathEduSettingsFile;	// path for custom minecraftedu settings like music volume and fullscreen
	public String pathExternalLibraries = "./lib/";	// local folder for external libraries
	
	public String pathServerTexturesFile;	// path for eduserverresourcepack.zip
	public String pathLauncherSettingsFile;	// path for custom launcher settings
	public String serverTexturesFileName;	// server textures file name
	
	public String pathEduKeybindings;	// path for custom keybinding file if keybindings changed serverwide
	public String pathDebugWritingFile;	// path for debug logging files
	public String urlToExternalLibraries;	// path to get external libraries to support the webbrowser
	public String pathMapQuestionLocationsFile;		// path for custom map question settings
	public String pathOptionsFile;	// path for default settings of minecraft
	public String pathOrigOptionsFile;	// path for the original default settings of minecraft
	public String pathIgnoredClientMods;	// path for ignored client mods file(list of mods)
	
	/**
	 * Inits all paths
	 * @param lang
	 */
	public void initPaths(String lang){
		
		// Every path below is built from the process working directory, so the client must be
		// started from its game folder. The "/../launcher_res" and "/../debug" paths expect those
		// folders beside it.
		File absPath = new File(new File("").getAbsolutePath()).getAbsoluteFile();
		pathEduSettingsFile = absPath+"/minecraftedusettings.ini";
		
		pathServerTexturesFile = absPath+"/resourcepacks/eduserverresourcepack.zip";
		serverTexturesFileName = "eduserverresourcepack.zip";
		pathLauncherSettingsFile = absPath+"/../launcher_res/settings/launchersettings.ini";
		pathEduKeybindings = absPath+"/../launcher_res/settings/edukeybindings.ini";
		pathDebugWritingFile = absPath+"/../debug/client.log";
		urlToExternalLibraries = "http://www.libs-host.example/extra/libs/";
		pathMapQuestionLocationsFile = absPath+"/quizQuestions.ini";
		pathOptionsFile = absPath+"/options.txt";
		pathOrigOptionsFile = absPath+"/../launcher_res/settings/options_orig.txt";
		pathIgnoredClientMods = absPath+"/../launcher_res/settings/ignoredclientmods.ini";

		// Must run after the assignments above, because it reads the path fields and would get
		// nulls before initPaths has set them.
		createRequiredPaths();
	}
	
	/**
	 * Only these four files are created. The settings, options, textures and ignored-mods files
	 * are left as they are on disk.
	 */
	public void createRequiredPaths(){
		Datahandler.createFile(pathEduKeybindings);
		Datahandler.createFile(pathLauncherSettingsFile);
		Datahandler.createFile(pathDebugWritingFile);
		Datahandler.createFile(pathMapQuestionLocationsFile);
	}
}
