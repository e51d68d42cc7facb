package veltavel.global.hosting;

/**
 * Thrown when an HTTP request gets a status code other than the expected one.
 */
public class HTTPConnectionFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public HTTPConnectionFailedException(String message, int statusCode) {
		super(message + " (HTTP status code " + statusCode + ")");
	}
}
