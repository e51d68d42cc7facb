/*
 * Holds client-wide state as one lazily created instance that callers reach through getS. The
 * private constructor creates the server, player and build setting objects, calls initPaths, loads
 * the settings file through a handler, and turns on debug file writing when the launcher ini asks
 * for it. Hosting servers and hosting credentials live in public fields, and GUI code reads them
 * through getSelectedHostingServer and getPassableHostingToken. resetServerSettings returns the
 * per-server state and the admin flags to their defaults. clone always throws, so the instance
 * cannot be copied that way.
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

public class EduClientSettings
        extends EduClientPaths
{
    public EduTranslationHelper edutranslationhelper = new EduTranslationHelper("/lang/", false, ".lang", " ", false);

    public boolean isAdmin = false;
    public  boolean eduGuiVisible = false;
    public  EduAdminGui currentEduAdminGuiTab;
    public int currentAdminMenuGroup = 1;


    public String skinTeacherMale = "veltavel_textures/mob/EduTeacherMale";
    public String skinTeacherFemale = "veltavel_textures/mob/EduTeacherFemale";
    public String skinStudentMale = "veltavel_textures/mob/EduStudentMale";
    public String skinStudentFemale = "veltavel_textures/mob/EduStudentFemale";

    /**
     * Bounds skin selection: the connect screen builds this many previews per gender and clamps
     * its index to 0..skinStudentAmount-1.
     */
    public int skinStudentAmount = 12;    // number of available student skins

    public boolean debugWindowSize = false;
    public Point debugWindowPointPos = new Point(0, 480);

    public boolean debugPackets = false;


    public EduClientSettingsHandler clientSettingsFile;       // MinecraftEdu settings file
    public EduClientServerSettings serverSettings;            // settings from current MinecraftEdu server
    public EduClientPlayerSettings clientPlayerSettings;       // settings from the user edu ini file from MinecraftEdu Launcher
    public EduClientPlayerBuildSettings clientBuildSettings;    // settings from the user edu ini file from MinecraftEdu Launcher (relating to build setup on server)

    public ArrayList<EduHostingServer> hostingServers = new ArrayList<EduHostingServer>();           // MinecraftEdu server information retrieved from the Worlds website API
    /**
     * Starts with empty strings, so isLoggedInUsingWorldsAccount reports false until a username
     * and password are stored.
     */
    public EduHostingUserCredentials hostingUserData = new EduHostingUserCredentials("", "", "", "", "", "");         // MinecraftEdu user information retrieved from the Worlds website API
    public boolean alreadySentErrorReport = false;
    public boolean reportSuccess = false;
    public String mostRecentException;


    // get selected server
    public EduHostingServer getSelectedHostingServer()
    {
        // Returns the first server whose flag is set; if duplicate names left several flagged, the
        // earliest in list order wins.
        for (EduHostingServer server : this.hostingServers)
        {
            if (server.selected)
            {
                return server;
            }
        }
        if (this.hostingServers.size() > 0)
        {
            // no server selected, fall back to the first one from the list
            return this.hostingServers.get(0);
        }
        // With an empty list, a new placeholder is returned on every call instead of null, so
        // changes made to it never reach hostingServers.
        return new EduHostingServer("", "", "", "", "", "", "", "", "");
    }

    /**
     * Every non-matching server is unflagged, so a name that matches nothing leaves none selected
     * and the getter falls back to index 0; matching is exact and case-sensitive.
     */
    public void setSelectedHostingServer(String serverName)
    {
        for (EduHostingServer server : this.hostingServers)
        {
            if (server.getServerName().equals(serverName))
            {
                server.selected = true;
            }
            else
            {
                server.selected = false;
            }
        }
    }

    // Did we log in using the Worlds account system and not the legacy launcher?
    public boolean isLoggedInUsingWorldsAccount()
    {
        return this.hostingUserData != null && !this.hostingUserData.getHostingUsername().isEmpty() && !this.hostingUserData.getHostingPassword().isEmpty();
    }

    public String getPassableHostingToken()
    {
        // Joins the token and the selected server's id with a colon, e.g. token abc and id 7 give
        // abc:7; with no servers, the id comes from the placeholder server.
        String returnHostingToken = this.hostingUserData.getHostingToken() + ":" + this.getSelectedHostingServer().getServerId();
        return returnHostingToken == null ? "" : returnHostingToken;
    }


    /**
     * Private so getS is the only way in; the fields are still null here, so each of the three
     * setting objects is always created.
     */
    private EduClientSettings() {
        if (this.serverSettings == null)    { this.serverSettings = new EduClientServerSettings(); }
        if (this.clientPlayerSettings == null) {    this.clientPlayerSettings = new EduClientPlayerSettings();   }
        if (this.clientBuildSettings == null) { this.clientBuildSettings = new EduClientPlayerBuildSettings();    }

        // Runs before pathEduSettingsFile and pathLauncherSettingsFile are read further down.
        initPaths("en");        // this is the main config-file setup


        // Load path and variables from the file

        if (this.clientSettingsFile == null)    {   this.clientSettingsFile = new EduClientSettingsHandler(new File(pathEduSettingsFile), "");    } // init EduClientSettings handler to loads the settings file
        this.clientSettingsFile.loadSettings();     // OK, loaded


        // File debug writing?
        if (Datahandler.iniGet(pathLauncherSettingsFile, "writedebuglogtofile") != null && Datahandler.iniGet(pathLauncherSettingsFile, "writedebuglogtofile").equalsIgnoreCase("true"))
        {
            // Reached only when the key exists and its value is true, ignoring case; a missing key
            // yields null and skips debug writing.
            this.initFileDebugWriting();
        }
    }


    public String getAuthorText() {  // displays author information
        return "Minecraft " +
                Version.getMinecraftVersion() +
                " by Mojang AB. MinecraftEdu (" +
                Version.getFormattedVersion() +
                " build " + Version.getBuildNumber() +
                ", " + Version.getReleaseDate() + ", " +
                Version.getProtocolVersion() +
                ") by Sample Works Inc.";
    }

    public bqp getResourcePackVeltaVel()
    {
        return null;
    }


    @Deprecated
    private void loadExternalJarClasses()
    {
        String overrideClassPath = Datahandler.iniGet(this.pathEduSettingsFile, "external_lib_path");
        // A missing or blank external_lib_path falls back to pathExternalLibraries; the jar name
        // is appended directly, so the path must end with a separator.
        if (overrideClassPath == null || overrideClassPath.trim().equals(""))   { overrideClassPath = this.pathExternalLibraries;    }

        HashMap<File, String> loadableJarClasses = new HashMap<File, String>();

        loadableJarClasses.put(new File(overrideClassPath + "commons-io-2.2.jar"), "org.apache.commons.io.FileUtils");

        EduClientFunctions.loadExternalClassesToClasspath(loadableJarClasses);
    }


    // Enables file debug writing, passing along all path fields of EduClientPaths
    private void initFileDebugWriting() {
        try {
            HashMap<String, String> paths = new HashMap<String, String>();
            Field[] field = this.getClass().getSuperclass().getDeclaredFields();     // get superclass variables (example: only ones in EduClientPaths and not EduClientSettings)

            for (int i = 0; i < field.length; i++)
            {
                // Keeps only fields whose names start with path and casts each value to String;
                // any exception in this loop is swallowed by the empty catch, and debug writing is
                // then not enabled.
                if (field[i].getName().toString().startsWith("path"))
                {
                    paths.put(field[i].getName().toString(), (String)field[i].get(this));
                }
            }
            EduClientFunctions.getS().enableDebugFileWriting(new File(pathDebugWritingFile), paths);
        } catch (Exception e) { }
    }



    // Functions
    public void resetServerSettings()  {
        // Resets all three setting objects, then drops admin and GUI visibility, so the next
        // server session starts from defaults.
        this.serverSettings.resetSettings();
        this.clientPlayerSettings.resetSettings();
        this.clientBuildSettings.resetSettings();   this.clientBuildSettings.resetBuildModeValuesToDefault();

        this.isAdmin = false;
        this.eduGuiVisible = false;
    }


    /**
     * Creates the launcher ini and keybindings files, with parent folders, when they are missing;
     * a failure on one only prints and does not stop the other.
     */
    private void createRequiredFiles() {    // create files if they don't already exist
        File file = new File(this.pathLauncherSettingsFile);
        if( !file.exists() ) {
            try {
                file.getParentFile().mkdirs();  // just in case path directories hasn't been created
                file.createNewFile();
            } catch( IOException e ) {
                System.out.println("Could not create file");
                e.printStackTrace();
            }
        }

        File file2 = new File(this.pathEduKeybindings);
        if( !file2.exists() ) {
            try {
                file2.getParentFile().mkdirs();
                file2.createNewFile();
            } catch( IOException e ) {
                System.out.println("Could not create file");
                e.printStackTrace();
            }
        }
    }






    // STANDARD SINGLETON STUFF

    private static EduClientSettings singleton = null;

    /**
     * The first call runs the constructor, so that is when the settings file is loaded.
     */
    public static EduClientSettings getS()
    {
        if(singleton == null)
        {
            singleton = new EduClientSettings();
        }
        return singleton;
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException
    {
        // Always throws, which blocks copying the instance through clone.
        throw new CloneNotSupportedException();
    }
}
