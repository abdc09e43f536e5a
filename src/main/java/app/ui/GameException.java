/*
 * Checked exception that can be built with or without a detail message.
 */
package app.ui;

public final class GameException extends Exception {
    public GameException() {
    }
    
    public GameException(final String message) {
        super(message);
    }
}
