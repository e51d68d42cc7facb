package veltavel.global;

import java.io.File;

/**
 * Folders the programs keep their data in.
 */
public class Paths {

	/**
	 * The per-user application data folder of an application: %APPDATA%\.name on Windows,
	 * ~/Library/Application Support/name on macOS and ~/.name elsewhere. The folder is not created.
	 */
	public static File getAppDataDirectory(String applicationName) {
		String home = System.getProperty("user.home", ".");
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.contains("win")) {
			String appData = System.getenv("APPDATA");
			return new File(appData != null ? appData : home, "." + applicationName);
		}
		if (os.contains("mac")) {
			return new File(home, "Library/Application Support/" + applicationName);
		}
		return new File(home, "." + applicationName);
	}
}
