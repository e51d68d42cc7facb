/*
 * Holds build metadata in static fields and exposes it through static getters. The static
 * initializer runs after the field initializers and sets hosted to true, so getTier reports
 * "hosting" before the edition is ever checked.
 */
package veltavel.global;

public abstract class VersionInfo
{
    private static int edition = 2;
    private static String version = "1.7.10";
    private static double modRevision = 1.71D;
    private static int build = 22;
    private static boolean stable = true;
    private static boolean hosted = false;
    private static boolean testing = false;
    
    public static String getTier()
    {
        // Hosting outranks edition, so the classroom and premium branches are reached only while
        // hosted is false.
        if (hosted)
        {
            return "hosting";
        }
        else if (isClassroomEdition())
        {
            return "classroom";
        }
        else
        {
            return "premium";
        }
    }
    
    public static String getStability()
    {
        if (stable)
        {
            return "stable";
        }
        else
        {
            return "development";
        }
    }
    
    public static int getBuild()
    {
        return build;
    }
    
    public static String getVersion()
    {
        return version;
    }
    
    public static String getVersionName()
    {
        return version;
    }
    
    public static String formatVersion(String version1)
    {
        // Inserts a dot after the first three characters, so "1710" becomes "171.0"; input shorter
        // than three characters makes substring throw.
        String version2 = version1.substring(0, 3);
        String version3;
        version3 = version2 + "." + version1.substring(3, version1.length());
        return version3;
    }
    
    public static double getRevision()
    {
        return modRevision;
    }
    
    public static int getEdition()
    {
        return edition;
    }
    
    public static boolean isClassroomEdition()
    {
        // Edition 2 counts as classroom and 1 as standard; any other value is neither.
        if (edition == 2) { return true; }
        return false;
    }
    
    public static boolean isStandardEdition()
    {
        if (edition == 1) { return true; }
        return false;
    }
    
    public static boolean isHosted()
    {
        return hosted;
    }
    
    public static boolean isDebugMode()
    {
        // Returns false whatever the stable and testing flags hold.
        return false;
    }
    
    static
    {
        String codenameJoin = version.replace(".", "") + "";
		String codename;
		codename = codenameJoin + 0 + Integer.toString(build);
        // Runs after the field initializers, so this replaces the declared false.
        hosted = true;
        testing = false;
    }
}
