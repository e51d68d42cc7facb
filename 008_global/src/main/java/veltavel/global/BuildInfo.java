/*
 * Holds fixed build metadata in static fields and hands it out through static getters, so nothing
 * needs an instance. The edition reported by getEdition follows from isClassroom, which reads only
 * formatVersion.
 */
package veltavel.global;

public abstract class BuildInfo {
    /**
     * The value 2 is the only one for which isClassroom returns true; changing it switches
     * getEdition from "classroom" to "premium".
     */
    private static int formatVersion = 2;
    private static String versionName = "1.8.9";
    private static double versionNumber = 1.89;
    private static int revision = 3;
	private static boolean debugMode = false;
	
    // Version name without dots, then "0", then the revision (1.8.9 rev 3 -> 18903)
    private static int versionCode = Integer.parseInt(versionName.replace(".", "") + 0 + Integer.toString(revision));
    private static String modVersion = "0.2";
    private static String buildDate = "04Apr16/10:08";
	
	private static boolean testMode = false;
	
	public static String getEdition() {
		if (isClassroom()) return "classroom";
		else return "premium";
	}
	
	/**
	 * Returns a constant that no field affects.
	 */
	public static String getChannel() {
		return "development";
	}
    
    public static int getRevision() {
        return revision;
    }
    
    public static String getVersionName() {
        return versionName;
    }
    
    public static String getModVersion() {
        return modVersion;
    }
    
    public static int getVersionCode() {
        return versionCode;
    }
    
    /**
     * Reads the same field as getVersionName, so the two always agree.
     */
    public static String getGameVersion() {
    	return versionName;
    }
    
    public static double getVersionNumber() {
        return versionNumber;
    }
    
    public static String getBuildDate() {
    	return buildDate;
    }
    
    public static int getFormatVersion() {
    	return formatVersion;
    }
    
    public static boolean isClassroom() {
    	if (formatVersion == 2) return true;
    	else return false;
    }
    
    /**
     * Always false; no field changes it.
     */
    public static boolean isPreview() {
        return false;
    }
	
}
