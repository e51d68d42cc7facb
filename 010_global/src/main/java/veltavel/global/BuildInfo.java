/*
 * Holds fixed build constants in static fields and returns them through static getters. The
 * edition and channel labels are derived from the edition code and the stable flag, and any
 * edition code other than 0x2 is labelled "premium".
 */
package veltavel.global;

public abstract class BuildInfo {
	/**
	 * With 0x2, isClassroom is true and isPremium is false.
	 */
	private static int		edition = 0x2 ;
	private static String	version = "1.7.10" ;
	private static double	ratio = 1.71 ;
	private static int		build = 20;
	private static boolean	stable = true ;
	private static boolean	ready = false ;

	static {
		// Architecture tag (version digits, a zero, then the build number); computed but not kept
		String arch = version.replace(".", "") + "" + 0 + Integer.toString(build);

	}

	public static String getEditionLabel() {
		if (isClassroom()) {
			return "classroom";
		}
		return "premium";
	}

	public static String getChannel() {
		if (stable)
			return "stable";
		return "development";
	}

	public static int getBuild() 			{return build;}
	public static String getVersion() 		{return version;}
	public static String getVersionString() 		{return version;}
	public static String formatVersion(String unformattedString) {

		// Inserts a dot after the first three characters, so "17100" becomes "171.00". Input
		// shorter than three characters throws StringIndexOutOfBoundsException.
		return (unformattedString.substring(0, 3) + "." + unformattedString.substring(3, unformattedString.length()));
	}

	public static double getRatio() 		{return ratio;}
	public static int getEdition() 			{return edition;}
	public static boolean isClassroom() 	{if (edition == 0x2) {return true;}return false;}
	public static boolean isPremium() 		{if (edition == 0x1) {return true;}return false;}
	public static boolean isTrial()			{return false;}
}
