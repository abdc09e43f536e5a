package app.ui;

public abstract class TextUtil {
  /**
   * Appends the name for the key and returns the whole builder text, not just the appended part.
   */
  public static String appendIntName(int intKey, StringBuilder b) {
    b.append(Strings2.nameOf(intKey));
    return b.toString();
  }

  public static String appendName(int intKey, StringBuilder b) {
    return appendIntName(intKey, b);
  }

  /** Appends the text of the id and then the suffix, and returns the builder. */
  public static StringBuilder appendLabel(int textId, StringBuilder b, String suffix) {
    return b.append(Strings2.get(textId)).append(suffix);
  }

  public static StringBuilder append(int textId, StringBuilder b, String suffix) {
    return appendLabel(textId, b, suffix);
  }

  public static StringBuilder appendAll(String text, StringBuilder b, String suffix) {
    return b.append(text).append(suffix);
  }

  public static String concat(String a, String b) {
    return a + b;
  }

  public static String concat(String a, String b, String c) {
    return a + b + c;
  }

  public static String concat(String a, int b) {
    return a + b;
  }

  /** Appends both parts to the builder and returns the whole builder text. */
  public static String concat(StringBuilder b, Object first, String second) {
    return b.append(first).append(second).toString();
  }

  public static String concat(String first, StringBuilder b, String second) {
    return b.append(first).append(second).toString();
  }

  public static String join(String a, int b) {
    return a + b;
  }

  /**
   * TradeScreen's held item name, cut to fit. JUDGEMENT: the code doesn't give it; max counts
   * characters, a longer text is cut and ends in ellipsis (or "..." when that is null) if cut is set.
   * The font is the caller's; the count doesn't need it.
   */
  public static String fitText(Hint font, String text, int max, String ellipsis, boolean cut) {
    if (text == null || text.length() <= max || !cut) {
      return text;
    }
    String tail = ellipsis != null ? ellipsis : "...";
    return text.substring(0, Math.max(0, max - tail.length())) + tail;
  }
}
