/*
 * Cache of decimal strings for 0 through 399, filled once at class load.
 */
package app.ui;

public abstract class IntStrings {
  public static final String[] NUMBER_STRINGS = new String[400];

  static {
    for (int i = 0; i < NUMBER_STRINGS.length; i++) NUMBER_STRINGS[i] = Integer.toString(i);
  }
}
