/*
 * Shape kinds, each with an int code; the codes are 0, 1 and 4, not the ordinals.
 */
package app.ui;

public enum ShapeType {
  Point(0),
  Line(1),
  Filled(4);

  public final int code;

  ShapeType(final int code) {
    this.code = code;
  }
}
