/*
 * Holds build-wide constants in static fields, read through static getters; the static block sets
 * the update, beta and trial defaults when the class loads.
 */
package veltavel.global;

import java.util.concurrent.TimeUnit;

public abstract class GlobalConfig {
	private static int edition = 2;
	private static String version = "1.8.9";
	private static double versionNumber = 1.89;
	private static int buildNumber = 3;
	private static boolean debugMode = false;
	private static boolean checkedForUpdates;
	private static boolean betaBuild;
	private static long trialDays;

	static {
		// launcher version string, built but not kept
		new StringBuilder().append(version.replace(".", "")).append(0).append(Integer.toString(buildNumber));
		checkedForUpdates = false;
		betaBuild = false;
		trialDays = 7L;    // one week
	}

	public static String getEdition() {
		// Edition 2 gives "classroom"; any other value gives "premium".
		return ((edition == 2) ? "classroom" : "premium");
	}

	public static String getChannel() {
		return "development";
	}
	
	public static int getBuildNumber() {
		return buildNumber;
	}

	public static String getVersion() {
		return version;
	}

	public static String getLauncherVersion() {
		return version;
	}

	public static double getVersionNumber() {
		return versionNumber;
	}

	public static boolean isBetaBuild() {
		return false;
	}
	
	public static long getTrialMillis() {
		// With trialDays at 7 this returns 7 × 86,400,000 = 604,800,000 ms.
		return TimeUnit.DAYS.toMillis(trialDays);
	}
}
