package app.ui;

/**
 * Converts text to a mapped form and back.
 */
public interface TextMapper {
  String translate(String text);
  String untranslate(String text);
}
