/*
 * Unchecked exception that passes a message, a cause, or both straight to RuntimeException.
 */
package app.ui;

public final class AppException2 extends RuntimeException {
	private static final long serialVersionUID = 8263101105331379889L;

	public AppException2(String message) {
		super(message);
	}

	public AppException2(Throwable cause) {
		super(cause);
	}

	public AppException2(String message, Throwable cause) {
		super(message, cause);
	}
}
