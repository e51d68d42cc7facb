/*
 * Holds fixed build facts in static fields: license type, Minecraft version, build number,
 * stability, world format, release date and hosting flag. It exposes them through static getters.
 * The protocol number is computed once, when the class initializes, from the version string and
 * the build number, so it changes whenever either literal does. The name methods choose their
 * result by testing the license code through isClassroom, and only the untranslated one checks the
 * hosting flag first. The translated variants pass fixed keys to Localization.
 */
package veltavel.global;

import veltavel.global.localization.Localization;

/**
 * This contains all of the Minecraft: EDU version information.
 */
public abstract class Version {
	
	/*
	 * Each MC:EDU license is represented by an integer value here.<br>
	 * 1 - Premium<br>
	 * 2 - Classroom<br>
	 * 
	 * isClassroom() and isPremium() compare eduVersion to these values.<br>
	 */
	private static int eduVersion = 2;
	
	// version: Minecraft version.
	private static String version = "1.7.10";
	
	// version as a double
	private static double versionDouble = 1.71;
	
	// build number
	private static int buildNumber = 20;
	
	// stable build?
	private static boolean isStableBuild = true;
	
	// taken from Minecraft version without periods + 0 and the EDU build number
	private static int protocolVersion = Integer.parseInt(version.replace(".", "")+"0"+Integer.toString(buildNumber));
	
	/*
	 * eduWorldVersion: version of the world format
	 */
	private static String eduWorldVersion = "0.2";
	
	// release date
	private static String releaseDate = "02Jul15/11:42";
	
	// whether this is a hosting build
	private static boolean isHostingBuild = false;
	
	/**
	 * @return the translated "classroom" if it's a classroom build, the translated "premium" otherwise
	 */
	public static String getTranslatedEduVersionName() {
		// Hosting is not checked here, so a hosting build still gets the classroom or premium
		// name, and any eduVersion other than 2, including unknown codes, falls through to
		// premium.
		if (isClassroom()) return Localization.getS().tr("classroom");
		return Localization.getS().tr("premium");
	}
	/**
	 * @return "classroom", "premium", or "hosting"
	 */
	public static String getUnTranslatedEduVersionName() {
		// Hosting is tested before the license code, so a hosting build returns "hosting" whatever
		// eduVersion holds.
		if (isHostingBuild) return "hosting";
		if (isClassroom()) return "classroom";
		return "premium";
	}
	/**
	 * @return translated stable or development
	 */
	public static String getTranslatedBuildType() {
		if (isStableBuild) return Localization.getS().tr("stable");
		return Localization.getS().tr("development");
	}
	/**
	 * 
	 * @return stable or development
	 */
	public static String getUnTranslatedBuildType() {
		if (isStableBuild) return "stable";
		return "development";
	}
	/**
	 * @return true if stable build
	 */
	public static boolean isStableBuild() {
		return isStableBuild;
	}
	/**
	 * This method returns the build number declared at the start of the class declaration
	 * @return the build number as an integer
	 * @see #buildNumber
	 */
	public static int getBuildNumber() {
		return buildNumber;
	}
	
	/**
	 * returns the Minecraft version that MC:EDU is merged with
	 * @return the Minecraft version
	 */
	public static String getMinecraftVersion() {
		return version;
	}
	/**
	 * This method is used to return eduWorldVersion, for world differences
	 * @return the eduWorldVersion
	 */
	public static String getEduWorldVersion() {
		return eduWorldVersion;
	}
	
	/**
	 * @return the protocol version
	 */
	public static int getProtocolVersion() {
		// The value comes from stripping the periods from the version and appending 0 and the
		// build number: "1.7.10" becomes "1710", then "1710" + "0" + "20" gives 1710020.
		return protocolVersion;
	}
	
	/**
	 * Gets the version that the current build is based on.
	 * 
	 * @return the Minecraft version string
	 */	
	public static String getFormattedVersion() {
		// Returns the version string unchanged, unlike the one-argument overload, which inserts a
		// period.
		return version;
	}
	
	/**
	 * Returns the given version with a period inserted after its first three characters.
	 * 
	 * @param version the version string, at least three characters long
	 * @return the formatted version
	 */
	public static String getFormattedVersion(String version) {
		// An argument shorter than three characters makes substring throw
		// StringIndexOutOfBoundsException; "1710" becomes "171.0", and exactly three characters
		// gives a trailing period, as in "171.".
		String returnVer = "";
		
		// substring(0, 3) (1st through 3rd characters) followed by a period and then the rest.
		returnVer = version.substring(0, 3) + "." + version.substring(3, version.length());
		return returnVer;
	}
	
	/**
	 * Gets the version as a double
	 * 
	 * @return the version as a double
	 */
	public static double getVersion() {
		// versionDouble is its own literal and is not parsed from version, so changing version
		// leaves this value as it was.
		return versionDouble;
	}
	/**
	 * Getter method, returns the release date
	 * @return the release date
	 * @see #releaseDate
	 */
	public static String getReleaseDate() {
		return releaseDate;
	}
	
	/**
	 * Tells us what license this build represents
	 * @return the MC:EDU version: 1 if premium, 2 if classroom
	 */ 
	public static int getEduVersion() {
		return eduVersion;
	}
	
	/**
	 * Tells us if this is a MC:EDU Classroom build.
	 * @return true if it's a classroom build, false otherwise
	 */
	public static boolean isClassroom() {
		return eduVersion == 2; //if eduVersion is 2, it's a classroom build, so return true. Return false otherwise.
	}
	
	/**
	 * Tells us if this is a MC:EDU Premium build.
	 * @return true if it's a premium build, false otherwise
	 */
	public static boolean isPremium() {
		// If eduVersion is neither 1 nor 2, both isPremium and isClassroom return false.
		return eduVersion == 1; // same thing as isClassroom, but for premium
	}
	
	/**
	 * Tells us if this is a VELTAVEL hosting build.
	 * 
	 * @return true if it's a hosting build, false otherwise
	 */
	public static boolean isHostingBuild() {
		return isHostingBuild;
	}
}
