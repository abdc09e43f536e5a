/*
 * Unchecked exception for application errors, built from a message, a message and cause, or a
 * cause alone.
 */
package app.ui;

public final class AppException extends RuntimeException {
    private static final long serialVersionUID = 0L;

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Exception cause) {
        super(message, cause);
    }

    public AppException(Exception exception) {
        super(exception);
    }
}
