/*
 * Holds the client's process-wide settings and session state in one lazily created instance that
 * callers reach through getS. Construction builds the server, player and build settings objects,
 * then resolves paths through the inherited initPaths with "en", and only then loads the settings
 * file. When the launcher settings file has writedebuglogtofile set to true in any case, the path
 * fields are gathered by reflection and handed to debug file writing. Hosting servers sit in a
 * list where a selected flag marks the active one, and resetServerSettings returns per-server
 * state to its defaults.
 */
package veltavel.client;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import veltavel.global.Version;
import veltavel.global.tools.Datahandler;
import veltavel.hosting.EduHostingServer;
import veltavel.hosting.EduHostingUserCredentials;

import unnamed.bqp;

public class EduClientSettings extends EduClientPaths {
	public EduTranslationHelper edutranslationhelper = new EduTranslationHelper("/lang/", false, ".lang", " ", false);

	public boolean isAdmin = false;
	public boolean eduGuiVisible = false;
	public EduAdminGui currentEduAdminGuiTab;
	public int currentAdminMenuGroup = 1;

	public String skinTeacherMale = "veltavel_textures/mob/EduTeacherMale";
	public String skinTeacherFemale = "veltavel_textures/mob/EduTeacherFemale";
	public String skinStudentMale = "veltavel_textures/mob/EduStudentMale";
	public String skinStudentFemale = "veltavel_textures/mob/EduStudentFemale";
	public int skinStudentAmount = 28;
	public int skinTeacherAmount = 16;
	public int currentStudentSkin = 0;
	public int currentTeacherSkin = 0;

	public boolean debugWindowSize = false;
	public Point debugWindowPointPos = new Point(0,480);
	public boolean debugPackets = false;
	public EduClientSettingsHandler clientSettingsFile;

	public EduClientServerSettings serverSettings;
	public EduClientPlayerSettings clientPlayerSettings;
	public EduClientPlayerBuildSettings clientBuildSettings;	

	public ArrayList<EduHostingServer> hostingServers = new ArrayList<EduHostingServer>();
	public EduHostingUserCredentials hostingUserData = new EduHostingUserCredentials("", "", "", "", "", "");
	
	public boolean reconnectNow = false;
	public boolean isReconnecting = false;
	public int reconnectCounter = 5;
	public EduClientReconnectThread reconnectThread;
	
	/**
	 * Returns the first server whose selected flag is set, otherwise the first list entry, and for
	 * an empty list a new server built from empty strings, so the result is never null.
	 */
	public EduHostingServer getSelectedHostingServer() {
		for(final EduHostingServer server : this.hostingServers) {
			if(server.selected) {
				return server;
			}
		}
		
		// fall back to the first server when none is marked as selected
		if(this.hostingServers.size() > 0) {
			return this.hostingServers.get(0);
		}
		
		return new EduHostingServer("", "", "", "", "", "", "", "", "", "");
	}
	
	/**
	 * Sets the flag on every server whose name equals serverName and clears it on the rest; with
	 * duplicate names several may be flagged and getSelectedHostingServer returns the earliest,
	 * while an unknown name clears all of them.
	 */
	public void setSelectedHostingServer(final String serverName) {
		for(final EduHostingServer server : this.hostingServers) {
			if(server.getServerName().equals(serverName)) {
				server.selected = true;				
			} else {
				server.selected = false;
			}
		}
	}
	
	/**
	 * True only when credentials exist and both username and password are non-empty; a stored
	 * token alone does not count.
	 */
	public boolean isLoggedInUsingWorldsAccount() {
		return (this.hostingUserData != null && !this.hostingUserData.getHostingUsername().isEmpty() && !this.hostingUserData.getHostingPassword().isEmpty());
	}
	
	/**
	 * Joins the hosting token and the selected server's id with a colon, so token "abc" and id "7"
	 * give "abc:7".
	 */
	public String getPassableHostingToken() {
		final String returnHostingToken = this.hostingUserData.getHostingToken() + ":" + this.getSelectedHostingServer().getServerId(); 
		return returnHostingToken == null ? "" : returnHostingToken;
	}

	/**
	 * Private so that getS is the only way to obtain an instance.
	 */
	private EduClientSettings() {
		if (this.serverSettings == null)
			this.serverSettings = new EduClientServerSettings();

		if (this.clientPlayerSettings == null)
			this.clientPlayerSettings = new EduClientPlayerSettings();

		if (this.clientBuildSettings == null)
			this.clientBuildSettings = new EduClientPlayerBuildSettings();
		
		// Must run before the settings handler below, which is built from pathEduSettingsFile set
		// here.
		initPaths("en");

		if(this.clientSettingsFile == null)
			this.clientSettingsFile = new EduClientSettingsHandler(new File(this.pathEduSettingsFile),"");
		
		this.clientSettingsFile.loadSettings();

		// The null check comes first so that equalsIgnoreCase is never called on a missing key.
		if(Datahandler.iniGet(this.pathLauncherSettingsFile, "writedebuglogtofile") != null &&
		   Datahandler.iniGet(this.pathLauncherSettingsFile, "writedebuglogtofile").equalsIgnoreCase("true")) {
			this.initFileDebugWriting();
		}
	}

	public String getAuthorText() {
		return "Minecraft "+Version.getMinecraftVersion()+" by Mojang AB. MinecraftEdu ("+Version.getFormattedVersion()+" build "+Version.getBuildNumber()+", "+Version.getReleaseDate()+", "+Version.getProtocolVersion()+") by Example Studio Ltd.";
	}

	public bqp getResourcePackVeltaVel() {
		return null;
	}

	@Deprecated
	private void loadExternalJarClasses() {
		String overrideClassPath = Datahandler.iniGet(this.pathEduSettingsFile, "external_lib_path");

		if(overrideClassPath == null || overrideClassPath.trim().equals("")) {
			overrideClassPath = this.pathExternalLibraries;
		}

		final HashMap<File,String> loadableJarClasses = new HashMap<File,String>();
		loadableJarClasses.put(new File(overrideClassPath+"commons-io-2.2.jar"),"org.apache.commons.io.FileUtils");
		EduClientFunctions.loadExternalClassesToClasspath(loadableJarClasses);    	
	}

	/**
	 * Keeps the superclass fields whose names start with "path" and maps each name to its string
	 * value, then enables debug writing to pathDebugWritingFile with that map; any exception is
	 * caught and dropped, so the constructor still completes.
	 */
	private void initFileDebugWriting() {		
		try {
			final HashMap<String, String> paths = new HashMap<String, String>();
			// collect all path fields declared in EduClientPaths
			final Field[] fields = this.getClass().getSuperclass().getDeclaredFields();

			for(int i = 0; i < fields.length; i++) {
				if(fields[i].getName().toString().startsWith("path")) {
					paths.put(fields[i].getName().toString(),(String) fields[i].get(this));
				}
			}

			EduClientFunctions.getS().enableDebugFileWriting(new File(this.pathDebugWritingFile), paths);    		
		} catch (Exception e) { }
	}

	/**
	 * Resets all three settings objects plus the build mode values, then clears the admin and GUI
	 * visibility flags.
	 */
	public void resetServerSettings() {
		this.serverSettings.resetSettings();
		this.clientPlayerSettings.resetSettings();
		this.clientBuildSettings.resetSettings();
		this.clientBuildSettings.resetBuildModeValuesToDefault();

		this.isAdmin = false;
		this.eduGuiVisible = false;
	}

	/**
	 * Creates the launcher settings and keybindings files with their parent folders when absent; a
	 * failure on the first only prints a message and stack trace, and the second is still
	 * attempted.
	 */
	private void createRequiredFiles() {
		final File file = new File(this.pathLauncherSettingsFile);

		if (!file.exists())
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (final IOException e) {
				System.out.println("Could not create file");
				e.printStackTrace();
			}
		final File file2 = new File(this.pathEduKeybindings);

		if (!file2.exists())
			try {
				file2.getParentFile().mkdirs();
				file2.createNewFile();
			} catch (final IOException e) {
				System.out.println("Could not create file");
				e.printStackTrace();
			}
	}
	
	private static EduClientSettings singleton;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static EduClientSettings getS() {
		if (singleton == null)
			singleton = new EduClientSettings();

		return singleton;
	}

	/**
	 * Always throws, so the single instance cannot be copied through clone.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

}
