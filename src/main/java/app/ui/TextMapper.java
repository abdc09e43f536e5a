/*
 * Two-way string translation, with translateAlt passing its text to untranslate.
 */
package app.ui;

public interface TextMapper {
  String translate(String text);
  String untranslate(String text);

  /** PatternMapper's name of untranslate. */
  default String translateAlt(String text) {
    return untranslate(text);
  }
}
