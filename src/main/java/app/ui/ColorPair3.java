/*
 * Holds an owner's foreground and background colour pair, storing white as null.
 */
package app.ui;

public final class ColorPair3 {
  public final FontRef owner;
  public final Color3 foreground;
  public final Color3 background;

  public ColorPair3(FontRef owner, Color3 foreground, Color3 background) {
    // A null background copies the foreground, so it also ends up null when the foreground is
    // white.
    if(background == null) background = foreground;
    this.owner = owner;
    this.foreground = nullIfWhite(foreground);
    this.background = nullIfWhite(background);
  }

  public static Color3 nullIfWhite(Color3 c) {
    if(Color3.WHITE.equals(c)) return null;
    return c;
  }
}
