/*
 * Prints a debug message to standard output, followed by a client or server label from
 * RuntimeSettings.isMP() and the caller's stack frame.
 */
package veltavel;

public class Debug {
	
	private static String getStackCallAndSide() {
		StackTraceElement[] stackCallArray = Thread.currentThread().getStackTrace();
		// Index 3 skips getStackTrace, this method and printDebug, so the frame shown is whoever
		// called printDebug.
		return " (" + (RuntimeSettings.isMP() ? "client " : "server ") + stackCallArray[3].toString() + ")";
	}
	
	public static void printDebug(Object str) {
		try {
			System.out.println(str + getStackCallAndSide());
		} catch (Exception ex) {
			System.out.println("Error printing debug message: " + str);
			ex.printStackTrace();
		}
	}
	
}
