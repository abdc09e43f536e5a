/*
 * A number field whose listener clears the text as soon as it contains any whitespace character.
 */
package app.ui;

public final class EditFieldAction extends NumberField {
  public EditFieldAction() {
    setStyleName("editfield");
    setListener(this::validateText);
  }

  /**
   * The value argument is not used.
   */
  public final void validateText(int value) {
    String str = getText();
    if (str == null) {
      return;
    }
    for (int i = 0; i < str.length(); ++i) {
      if (CharUtil.isWhitespace(str.charAt(i))) {
        setText("");
        return;
      }
    }
  }
}
