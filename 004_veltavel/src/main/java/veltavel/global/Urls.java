/*
 * Builds changelog links with a version-and-build anchor, e.g. ("1.7.10", "20") gives
 * ...#1.7.10_Build_20.
 */
package veltavel.global;

public class Urls {
	private static String urlChangelog = "http://changelog-host.example/wiki/index.php?title=Changelog";
	
	public static String getChangelogUrl(String formattedVersionNumber, String buildNumber) {
		return urlChangelog + "#" + formattedVersionNumber + "_Build_" + buildNumber;
	}
}
