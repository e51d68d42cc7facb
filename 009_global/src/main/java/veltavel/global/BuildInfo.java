/*
 * Holds the build's fixed metadata in static fields and hands it out through static getters. The
 * edition number decides both isClassroom and getEditionName, the stable flag picks the release
 * channel, and versionId is computed once when the class is initialised.
 */
package veltavel.global;

public abstract class BuildInfo {
    
    private static int edition = 2;         // 2=classroom
    private static String gameVersion = "1.7.10";     // Minecraft version
    private static double loaderVersion = 1.71;
    private static int buildCode = 21;
    private static boolean stable = true;
    /**
     * Example: "1.7.10" becomes "1710", the zero gives "17100", and build code 21 gives "1710021",
     * which parses to 1710021. A result beyond int range would throw during class initialisation.
     */
    private static int versionId = Integer.parseInt(gameVersion.replace(".", "") + 0 + Integer.toString(buildCode));  // game version digits, then a zero, then the build code
    private static String modVersion = "0.2";
    private static String buildDate = "03Mar16/09:42";
	private static boolean debugEnabled = false;
    
    public static String getEditionName() {
        // Any edition other than the classroom one is reported as premium.
        if(isClassroom()) {
            return "classroom";
        } else {
            return "premium";
        }
    }
	
	 public static String getChannel() {
        // A false stable flag reports the development channel.
        if(stable)
			return "stable";
		else
			return "development";
    }
	
	public static int getBuildCode() {
        return buildCode;
    }

    public static String getGameVersion() {
        return gameVersion;
    }

    public static String getModVersion() {
        return modVersion;
    }

    public static int getVersionId() {
        return versionId;
    }

    /**
     * Returns the same field as getGameVersion.
     */
    public static String getMinecraftVersion() {
        return gameVersion;
    }

    public static double getLoaderVersion() {
        return loaderVersion;
    }

    public static String getBuildDate() {
        return buildDate;
    }

    public static int getEdition() {
        return edition;
    }
    
    public static boolean isClassroom() {
        // Only edition 2 counts as classroom.
        switch(edition) {
            case 2: return true;
            default: return false;
        }
    }
    
    /**
     * Always false, whatever the stable flag holds.
     */
    public static boolean isBeta() {
        return false;
    }
}
