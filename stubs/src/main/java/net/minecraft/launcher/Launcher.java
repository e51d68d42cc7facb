// Stand-in for the game launcher library that the launcher window runs inside: one instance per
// process, working directory ./minecraft, its own settings in minecraft/launcher.properties
// (download-source: folder or loopback URL the game files are fetched from; account-service: the
// accounts file of the account service stand-in), the profile and session store, the version list,
// the proxy and the game start.
package net.minecraft.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Properties;

import net.minecraft.launcher.profile.ProfileManager;
import net.minecraft.launcher.updater.VersionManager;

public class Launcher {

    private static Launcher instance;
    private final File workingDirectory = new File("minecraft");
    private final Properties settings = new Properties();
    private final ProfileManager profileManager;
    private final VersionManager versionManager;
    private final GameLauncher gameLauncher = new GameLauncher(this);

    private Launcher() {
        workingDirectory.mkdirs();
        File file = new File(workingDirectory, "launcher.properties");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                settings.load(in);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        profileManager = new ProfileManager(new File(workingDirectory, "launcher_profiles.properties"));
        versionManager = new VersionManager(this);
    }

    public static synchronized Launcher getInstance() {
        if (instance == null) {
            instance = new Launcher();
        }
        return instance;
    }

    /** A value of minecraft/launcher.properties, or null. */
    public String getSetting(String key) {
        return settings.getProperty(key);
    }

    public GameLauncher getGameLauncher() {
        return gameLauncher;
    }

    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public VersionManager getVersionManager() {
        return versionManager;
    }

    public Proxy getProxy() {
        return Proxy.NO_PROXY;
    }

    public File getWorkingDirectory() {
        return workingDirectory;
    }

    /** The host's own login window is not part of this stand-in. */
    public void showLoginPrompt() {
        System.out.println("[launcher] login prompt");
    }
}
