/*
 * Fixed text with an optional title, subtitle and icon, each null until assigned.
 */
package app.ui;

public final class TextRecord {
  public final String text;
  public String title = null;
  public String subtitle = null;
  public Icon icon = null;

  public TextRecord(String text) {
    this.text = text;
  }
}
