/*
 * Checked exception carrying a message. The two-argument constructor takes a code but does not
 * store it.
 */
package app.ui;

public final class GameException3 extends Exception {
  private static final long serialVersionUID = 1L;

  public GameException3(String message) { this(message, 0); }
  public GameException3(String message, int code) { super(message); }
}
