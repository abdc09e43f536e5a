/*
 * Mutable text buffer with a cursor position, both set by the code that uses it.
 */
package app.ui;

public final class TextState {
  public StringBuilder text;
  public int cursor;
}
