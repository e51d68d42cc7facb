package veltavel.global.tools;

/**
 * Tells which operating system the program runs on.
 */
public class GetOS {

	/**
	 * Returns 1 for Windows, 2 for macOS, 3 for Linux and other Unix systems, 0 when unknown.
	 */
	public static int getOS() {
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) {
			return 1;
		} else if (os.startsWith("mac")) {
			return 2;
		} else if (os.contains("nux") || os.contains("nix") || os.contains("bsd") || os.contains("sunos")) {
			return 3;
		}
		return 0;
	}
}
