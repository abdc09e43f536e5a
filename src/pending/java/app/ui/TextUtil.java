package app.ui;

public abstract class TextUtil {
  /**
   * Appends the name for the key and returns the whole builder text, not just the appended part.
   */
  public static String appendIntName(int intKey, StringBuilder b) {
    b.append(Strings2.nameOf(intKey));
    return b.toString();
  }
}
