/*
 * Cursor over a decimal format pattern that steps one code point at a time and builds errors that
 * name the current position.
 */
package app.ui;

public final class PatternCursor2 {
  public final String pattern;
  public int index;

  public PatternCursor2(String pattern) {
    this.pattern = pattern;
    index = 0;
  }

  public final int peekCodePoint() {
    // -1 marks the end of the pattern.
    return index == this.pattern.length()
        ? -1
        : this.pattern.codePointAt(index);
  }

  public final void advance() {
    // Advance the index by one code point.
    index += Character.charCount(this.peekCodePoint());
  }

  /**
   * Returns the exception rather than throwing it, and the caller throws it.
   */
  public final IllegalArgumentException error(String message) {
    return new IllegalArgumentException(
        "Malformed pattern for ICU DecimalFormat: \""
            + pattern
            + "\": "
            + message
            + " at position "
            + index);
  }
}
