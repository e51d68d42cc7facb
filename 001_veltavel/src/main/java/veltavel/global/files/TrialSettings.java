/*
 * Creates the trial file launcher_res/settings/ted.ini under the given path once, storing the
 * expiry time in milliseconds under the property "ted".
 */
package veltavel.global.files;

import java.io.File;
import java.util.Date;

import veltavel.global.GlobalConfig;

public final class TrialSettings {
	private static long expiryTime = 0;
	private static File settingsFile;
	public static void ensureSettingsFile(String mcPath) {
		try {
			settingsFile = new File(mcPath + File.separator + "launcher_res" + File.separator + "settings" + File.separator + "ted.ini");
		final long currentTime = new Date().getTime();
		// An existing file is left unchanged, so a second call keeps the first expiry time;
		// expiryTime stays 0 unless the file is created here.
		if (!settingsFile.exists()) {
			FileHelper.createFileIfMissing(settingsFile.getAbsolutePath());
			expiryTime = currentTime + GlobalConfig.getTrialMillis();
			FileHelper.setPropertyValue(settingsFile.getAbsolutePath(), "ted", Long.toString(expiryTime));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
