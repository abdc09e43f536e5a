package app.ui;

/** SeedPlantDialog3's message line under the plots; the code doesn't give this class: a plain text label. */
public class TextLine extends TextLabel {
  public TextLine(final String text) {
    super(text);
  }
}
