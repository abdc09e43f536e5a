/*
 * Unchecked exception that carries only a message string.
 */
package app.ui;

public final class GameException2 extends RuntimeException {
	private static final long serialVersionUID = -2796646409674292605L;

	public GameException2(String string) {
		super(string);
	}
}
