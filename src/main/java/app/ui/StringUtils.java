package app.ui;

public abstract class StringUtils {
  /**
   * Appends the value and then the string, and returns the whole builder content.
   */
  public static String appendIntAndString(StringBuilder builder, int value, String s) { return builder.append(value).append(s).toString(); }

  /** ElapsedLogger's form: appends the value and then the string, and returns the builder. */
  public static StringBuilder appendInt(int value, StringBuilder builder, String s) { return builder.append(value).append(s); }
}
