/*
 * Declares two constants and a private constructor, and holds no state or behaviour.
 */
package app.ui;

public enum TextStyleMode {
  ALL_STYLES,
  TZ_DATABASE_ABBREVIATIONS;

  private TextStyleMode() {}
}
