package veltavel.global.tools;

/**
 * Debug output shared by the programs: messages carry the place they were written from.
 */
public class Debug {
	public static final String TYPE_SIGN = "SIGN";

	/**
	 * Returns the calls that led to the caller of this method, innermost first, joined by the
	 * separator.
	 */
	public static String getStackCall(String separator) {
		return joinStack(Thread.currentThread().getStackTrace(), 2, separator);
	}

	public static void printDebug(String message) {
		System.out.println(message + " (" + Thread.currentThread().getStackTrace()[2] + ")");
	}

	/**
	 * Prints a debug message of the given type (e.g. TYPE_SIGN).
	 */
	public static void addDebugMessage(String type, String message) {
		System.out.println("[" + type + "] " + message + " (" + Thread.currentThread().getStackTrace()[2] + ")");
	}

	/**
	 * Prints the calls that led here, without an exception.
	 */
	public static void printStackTrace() {
		System.out.println("Stack trace:\n\tat " + joinStack(Thread.currentThread().getStackTrace(), 2, "\n\tat "));
	}

	private static String joinStack(StackTraceElement[] stack, int start, String separator) {
		StringBuilder builder = new StringBuilder();
		for (int i = start; i < stack.length; i++) {
			if (i > start) {
				builder.append(separator);
			}
			builder.append(stack[i]);
		}
		return builder.toString();
	}
}
