/*
 * Keeps link settings in static fields: building an instance assigns gettingStartedUrl, so that
 * field stays null until the first construction. configLoaded starts false and nothing here sets
 * it.
 */
package app.links;

import java.io.File;

import veltavel.global.GlobalConfig;

public final class LinkConstants {
   
   public static boolean configLoaded = false;
   public static String gettingStartedUrl;
   
   public LinkConstants() {
      String versionUrl = "http://wiki.example/veltavel/wiki/index.php?title=MinecraftEdu_" + GlobalConfig.getVersionNumber();
      String snapshotUrl = "http://wiki.example/veltavel/wiki/index.php?title=Snapshots#" + GlobalConfig.getVersionNumber();
      gettingStartedUrl = "http://wiki.example/veltavel/wiki/index.php?title=Getting_started";
      String optionsPath = new File("./minecraft") + "/options.txt";
   }
}
