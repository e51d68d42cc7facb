/*
 * Folders the installer starts from.
 */
package veltavel.global;

import java.io.File;

public final class InstallerPaths {

	/**
	 * The folder the default install location is made in: the user's home folder, or on Windows the
	 * root of its drive (such as C:\).
	 */
	public static File getBaseDirectory() {
		File home = new File(System.getProperty("user.home"));
		if (File.separatorChar == '\\') {
			return home.getAbsoluteFile().toPath().getRoot().toFile();
		}
		return home;
	}
}
