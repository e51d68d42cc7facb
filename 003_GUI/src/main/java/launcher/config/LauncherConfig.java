/*
 * Keeps one lazily built, process-wide settings holder. The settings path is relative, so it
 * resolves against the process working directory.
 */
package launcher.config;

import java.io.File;

/** The launcher's settings, in launcher_res/settings/launchersettings.ini under the install folder. */
public class LauncherConfig {

    private static LauncherConfig instance;

    public final LauncherSettings settings = new LauncherSettings(new File("launcher_res/settings/launchersettings.ini"), "");

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized LauncherConfig getInstance() {
        if (instance == null) {
            instance = new LauncherConfig();
        }
        return instance;
    }
}
