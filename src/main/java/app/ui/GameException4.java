/*
 * Unchecked exception that carries only a message string.
 */
package app.ui;

public final class GameException4 extends RuntimeException {

    public GameException4(String s) {
        super(s);
    }
}
