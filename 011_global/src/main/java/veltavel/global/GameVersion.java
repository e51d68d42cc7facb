/*
 * Holds fixed build and version values in static fields and exposes them through static getters;
 * the edition label is derived from the protocol number and the release channel from the stable
 * flag.
 */
package veltavel.global;

/**
 * Central definitions for the build and version metadata.
 */
public abstract class GameVersion
{
    private static int protocolVersion = 2;
    private static String versionName = "1.7.10";
    private static double versionNumber = 1.71;
    private static int buildNumberValue = 20;
    private static boolean stableRelease = true;
    /**
     * Joins the version digits, a zero and the build number before parsing: "1.7.10" becomes
     * "1710", giving "1710020" and so 1710020.
     */
    private static int versionCode = Integer.parseInt(versionName.replace(".","") + "0" + Integer.toString(buildNumberValue));
    private static String modVersion = "0.2";
    private static String buildDateText = "02Jul15/11:42";
    private static boolean debugEnabled = false;

    public static String getEdition(){
        // Edition depends only on protocolVersion, so with the value 2 set above this returns
        // "classroom".
        if(isClassroom()) return "classroom";
        else return "premium";
    }
    public static String getReleaseChannel(){
        // With stableRelease set to true, this currently yields "stable".
        if(stableRelease) return "stable";
        else return "development";
    }

    public static int getBuildNumber(){
        return buildNumberValue;
    }
    public static String buildNumber() {
        return versionName;
    }


    public static String getStableFlag(){return modVersion;}
    public static int getVersionCode(){return versionCode;}
    public static String getModVersion(){return modVersion;}
    public static double buildDate(){return versionNumber;}
    public static String debugMode(){return buildDateText;}
    public static boolean isTestBuild()
    {
        return false;
    }
    public static int getProtocolVersion(){
        return protocolVersion;
    }

    public static boolean isClassroom(){
        if(protocolVersion == 2)return true;
        else return false;
    }
}
