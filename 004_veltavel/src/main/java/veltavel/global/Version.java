/*
 * Holds the build's fixed version facts in static fields and returns them through getters, some as
 * raw strings and some translated via Localization. The edition code decides classroom versus
 * premium, and a separate hosting flag overrides both in the untranslated name.
 */
package veltavel.global;

import veltavel.global.localization.Localization;

public abstract class Version {
	/**
	 * 1 = Premium
	 * 2 = Classroom
	 */
	private static int eduVersion = 2;
	private static String version = "1.7.10";
	/**
	 * Kept by hand apart from version; changing one does not update the other.
	 */
	private static double versionDouble = 1.71;
	private static int buildNumber = 20;
	private static boolean isStableBuild = true;
	/**
	 * Derived once at class load: "1.7.10" loses its dots to become "1710", then 0 and the build
	 * number are appended, giving "1710020", which parses to 1710020.
	 */
	private static int protocolVersion = Integer.parseInt(version.replace(".","") + 0 + Integer.toString(buildNumber));
	private static String eduWorldVersion = "0.2";
	private static String releaseDate = "01Jul15/12:57";
	private static boolean isHostingBuild = true;
	
	/**
	 * Looks only at the edition code, not at isHostingBuild.
	 */
	public static String getTranslatedEduVersionName() {
		if(Version.isClassroom()) {
			return Localization.getS().tr("classroom");
		} else {
			return Localization.getS().tr("premium");
		}
	}
	
	public static String getUnTranslatedEduVersionName() {
		// Hosting wins over the edition: with isHostingBuild true this returns "hosting" whatever
		// eduVersion holds.
		if(isHostingBuild) { return "hosting"; }
		return Version.isClassroom() ? "classroom" : "premium";
	}
	
	public static String getTranslatedBuildType() {
		if(isStableBuild) {
			return Localization.getS().tr("stable");
		} else {
			return Localization.getS().tr("development");
		}
	}
	
	
	
	public static String getUnTranslatedBuildType() {
		return isStableBuild ? "stable" : "development";
	}
	
	public static boolean isStableBuild() {
		return isStableBuild;
	}
	
	public static int getBuildNumber() {
		return buildNumber;
	}
	
	/**
	 * Returns Minecraft standard version name (e.g. 1.7.10)
	 */
	public static String getMinecraftVersion() {
		return version;
	}
	
	/**
	 * Returns EduWorld Version number, like "0.2"
	 */
	public static String getEduWorldVersion() {
		return eduWorldVersion;
	}
	
	public static int getProtocolVersion() {
		return protocolVersion;
	}
	
	public static String getFormattedVersion() {
		return version;
	}
	
	/**
	 * Inserts a dot after the first three characters, e.g. "17100" becomes "171.00"; input shorter
	 * than three characters makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String getFormattedVersion(String version) {
		String returnVer = "";
		
		returnVer = version.substring(0, 3) + "." + version.substring(3, version.length());
		
		return returnVer;
	}
	
	public static double getVersion() {
		return versionDouble;
	}
	
	public static String getReleaseDate() {
		return releaseDate;
	}
	
	public static int getEduVersion() {
		return eduVersion;
	}
	
	public static boolean isClassroom() {
		// Any edition code other than 1 or 2 makes both isClassroom and isPremium false.
		return eduVersion == 2;
	}
	
	public static boolean isPremium() {
		return eduVersion == 1;
	}
	
	public static boolean isHostingBuild() {
		return isHostingBuild;
	}

}
