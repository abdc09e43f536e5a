package app.ui;

public final class MouseInputConfig {
  public static int inputFlags;

  static {
    // Report mouse positions outside the window as negative coordinates.
    System.setProperty("org.lwjgl.input.Mouse.allowNegativeMouseCoords", "true");
  }
}
