/*
 * Holds this build's fixed metadata in static fields and exposes it through static getters. The
 * edition checks compare the numeric edition with 2 and 1. The name getters branch on those checks
 * and on the stable and hosting flags, and their translated forms look up keys through
 * Localization. The protocol number is derived once, at class initialization, from the version
 * string and the build number.
 */
package veltavel.global;

import java.util.concurrent.TimeUnit;

import veltavel.global.localization.Localization;

public abstract class Version {

	// edition definitions
	private static int eduVersion = 2;

	// version definition
	private static String version = "1.7.10";
	private static double versionDouble = 1.71;

	/**
	 * Must stay declared above protocolVersion, because static fields initialize in textual order
	 * and that value reads this one and version; with "1.7.10" and 21 it becomes "1710" + "0" +
	 * "21", which parses to 1710021.
	 */
	private static int buildNumber = 21;
	private static boolean isStableBuild = true;

	// version digits without dots, a literal 0, then the build number
	private static int protocolVersion = Integer.parseInt( version.replace( ".", "") + 0 + Integer.toString(buildNumber) ) ;
	private static String eduWorldVersion = "0.2";
	private static String releaseDate = "03Mar16/09:42";

	private static boolean isHostingBuild = false;

	private static boolean isTrialBuild = false;
	private static long trialDuration = 7;

	/**
	 * Return the translated edu edition name as string
	 *
	 * @return TranslatedEduVersionName
	 */
	public static String getTranslatedEduVersionName() {
		if( isClassroom() )
			return Localization.getS().tr("classroom");
		return Localization.getS().tr("premium");
	}

	/**
	 * Return the non-translated edu edition name as string
	 *
	 * @return UnTranslatedEduVersionName
	 */
	public static String getUnTranslatedEduVersionName() {
		// Hosting is tested before the edition, so a hosting build reports "hosting" whatever
		// eduVersion holds; the translated variant has no hosting case.
		if( isHostingBuild )
			return "hosting";
		if( isClassroom() )
			return "classroom";
		return "premium";
	}

	/**
	 * Return the translated build type as string
	 *
	 * @return BuildType
	 */
	public static String getTranslatedBuildType() {
		if( isStableBuild )
			return Localization.getS().tr("stable");
		return Localization.getS().tr("development");
	}

	/**
	 * Return the non-translated build type as string
	 *
	 * @return UnTranslatedBuildType
	 */
	public static String getUnTranslatedBuildType() {
		if( isStableBuild )
			return "stable";
		return "development";
	}

	/**
	 * Returns if the current version is a stable build or not
	 *
	 * @return isStableBuild
	 */
	public static boolean isStableBuild() {
		return isStableBuild;
	}

	/**
	 * Return the build number
	 *
	 * @return BuildNumber
	 */
	public static int getBuildNumber() {
		return buildNumber;
	}

	/**
	 * Return the version as string
	 *
	 * @return version
	 */
	public static String getMinecraftVersion() {
		return version;
	}

	/**
	 * Return the EduWorld version as string
	 *
	 * @return eduWorldVersion
	 */
	public static String getEduWorldVersion() {
		return eduWorldVersion;
	}

	/**
	 * Return the protocol version as int
	 *
	 * @return protocolVersion
	 */
	public static int getProtocolVersion() {
		return protocolVersion;
	}

	/**
	 * Return the version as string
	 *
	 * @return version
	 */
	public static String getFormattedVersion() {
		return version;
	}

	/**
	 * Return the given version with a dot inserted after its first three characters
	 *
	 * @param version
	 * @return version
	 */
	public static String getFormattedVersion(final String version) {
		String returnVer = "";
		// For "1710" this yields "171" + "." + "0" = "171.0"; an input shorter than three
		// characters makes substring throw StringIndexOutOfBoundsException.
		returnVer = version.substring(0, 3) + "."	+ version.substring(3, version.length());
		return returnVer;
	}

	/**
	 * Return the version as double
	 *
	 * @return version
	 */
	public static double getVersion() {
		return versionDouble;
	}

	/**
	 * Return the release date as string
	 *
	 * @return releaseDate
	 */
	public static String getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Return the EDU version as int <br/>
	 * 1 : premium <br/>
	 * 2 : classroom
	 *
	 * @return eduVersion
	 */
	public static int getEduVersion() {
		return eduVersion;
	}

	public static boolean isClassroom()
	{
		// Any value other than 1 or 2 makes both isClassroom and isPremium false, and the name
		// getters then fall through to premium.
		return eduVersion == 2;
	}

	public static boolean isPremium()
	{
		return eduVersion == 1;
	}

	public static boolean isHostingBuild() {
		return isHostingBuild;
	}


	public static boolean isTrialBuild()
	{
		return isTrialBuild;
	}

	public static long getTrialDuration()
	{
		// The stored count is in days and is returned as milliseconds, so 7 becomes 604800000.
		return TimeUnit.DAYS.toMillis(trialDuration);
	}
}
