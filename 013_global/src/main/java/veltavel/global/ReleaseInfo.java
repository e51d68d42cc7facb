package veltavel.global;

import java.util.concurrent.TimeUnit;

public abstract class ReleaseInfo
{
  /**
   * Only the value 2 makes getEdition report "classroom"; any other value yields "premium".
   */
  private static int editionCode = 2;

  private static String version = "1.7.10";
  private static double formatVersion = 1.71;
  private static int buildNumber = 21;
  private static boolean stableChannel = true;
  /**
   * Read through getRetentionMillis, which converts days to milliseconds, so 7 gives 7 ×
   * 86,400,000 = 604,800,000 ms.
   */
  private static long retentionDays = 7L;
  private static boolean debugFlag = false;
  private static boolean testFlag = false;

  static
  {
    // Builds a version tag whose result is not kept
    new StringBuilder().append(version.replace(".", "")).append(0).append(Integer.toString(buildNumber));
  }

  public static String getEdition() { return (editionCode == 2) ? "classroom" : "premium"; }
  /**
   * Reports "stable" when stableChannel is true, otherwise "development".
   */
  public static String getChannel() { return stableChannel ? "stable" : "development"; }
  public static int getBuildNumber() { return buildNumber; }
  public static String getVersion() { return version; }
  /**
   * Returns the same string as getVersion, with no added formatting.
   */
  public static String getVersionText() { return version; }
  public static double getFormatVersion() { return formatVersion; }
  public static boolean isTestBuild() { return false; }
  public static long getRetentionMillis() { return TimeUnit.DAYS.toMillis(retentionDays); }
}
