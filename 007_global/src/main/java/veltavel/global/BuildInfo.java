/*
 * Holds fixed build metadata in private static fields and exposes it through static getters, so
 * callers use the class without creating an instance. No shown code reassigns these fields after
 * class loading, so every getter returns the same result for the life of the process. Edition and
 * channel are stored as a code and a flag, and their getters map them to strings.
 */
package veltavel.global;

/**
 * Stores the version of this build, the edition type this build is, and what channel this build is released under.
 */
public abstract class BuildInfo {

    //--- Class Data ---//

    /**
     * Edition Code (2 marks this build as Classroom)
     */
    private static int editionCode = 2;

    /**
     * Build Version
     */
    private static String version = "1.7.10";

    /**
     * Build Version Number
     */
    private static double versionNumber = 1.71;

    /**
     * Build Number
     */
    private static int buildNumber = 20;

    /**
     * Stable Channel?
     */
    private static boolean stable = true;

    /**
     * Initialization flag.  Always the last thing to be set in the static initializer
     */
    private static boolean initialized;

    /**
     * Initializes the build data.
     */
    static {

        //Build identifier string; the result is not kept
        new StringBuilder().append(version.replace(".", "")).append(0).append(Integer.toString(buildNumber));

        // Assigned after the field initializers above, because static initializers run in source
        // order.
        initialized = false;

    }



    /**
     * @return - The edition of the game
     */
    public static String getEdition() {
        // Any editionCode other than 2 maps to "premium"; with the current value 2, this returns
        // "classroom".
        return (editionCode == 2 ? "classroom" : "premium");
    }

    /**
     * @return - The release channel this is
     */
    public static String getChannel() {
        // With stable currently true, this returns "stable"; false would give "development".
        return (stable ? "stable" : "development");
    }

    /**
     * @return - The integer code of this build
     */
    public static int getBuildNumber() {
        return buildNumber;
    }

    /**
     * @return - The build's version code
     */
    public static String getVersion() {
        return version;
    }

    /**
     * @return - The build's version name
     */
    public static String getVersionName() {
        // Returns the same string as getVersion, currently "1.7.10".
        return version;
    }


    /**
     * @return - The version, but in double-type code
     */

    public static double getVersionNumber() {
        // This double is stored separately and is not parsed from version; it is 1.71 for
        // "1.7.10", so changing one does not change the other.
        return versionNumber;
    }
}
