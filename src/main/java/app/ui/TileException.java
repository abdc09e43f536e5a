/*
 * Unchecked exception that carries only a message.
 */
package app.ui;

public final class TileException extends RuntimeException {
  static final long serialVersionUID =
          1286569061095434541L;

  public TileException (String message) {
    super(message);
  }
}
