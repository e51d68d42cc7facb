/*
 * Holds fixed release settings, all assigned once in the static initializer, and exposes them
 * through static getters. Some getters turn the flags into label strings, and one converts the
 * retention day count into milliseconds.
 */
package veltavel.global;

import java.util.concurrent.TimeUnit;

public abstract class ReleaseInfo {    
    private static int edition; 
    private static String versionName = "1.7.10";
    private static double versionFactor;

    private static int buildNumber;
    private static boolean stableChannel; //whether build is stable or pre-release
    private static boolean hosted;
    private static boolean devBuild;
        
    private static long retentionDays;
    
    static {
        edition = 2;
        versionFactor = 1.71;
        buildNumber = 22;
        stableChannel = true;
        hosted = true;
        devBuild = false;
        retentionDays = 7;
        
        //build name composed of the version digits, a zero and the build number; the result is not kept
        new StringBuilder().append(versionName.replace(".", "")).append(0).append(Integer.toString(buildNumber));
    }
    
    
    /**
     * The hosted check comes first, so while hosted is true the result is "hosting" whatever the
     * edition. Otherwise edition 2 gives "classroom" and any other value gives "premium".
     */
    public static String getDeployment() {
        if (hosted) {
            return "hosting";
        } else if (edition == 2){
            return "classroom";
        } else {
            return "premium";
        }
    }
    
    public static String getChannel() {
        if (stableChannel) {
            return "stable";
        } else {
            return "development";
        }
    }
    
    public static int getBuildNumber() {
        return buildNumber;
    }
    
    public static String getVersion() {
        return versionName;
    }
    
    /**
     * Returns the same string as getVersion.
     */
    public static String getReleaseName() {
        return versionName;
    }
    
    public static double getVersionFactor() {
        return versionFactor;
    }
    
    public static boolean isDevBuild(){
        return devBuild;
    }
    
    /**
     * With retentionDays at 7, this gives 7 × 86,400,000 = 604,800,000 milliseconds.
     */
    public static long getRetentionMillis(){
        return TimeUnit.DAYS.toMillis(retentionDays);
    }
}
