/*
 * Static table that maps the ColumnType ordinals 0, 1 and 2 to the values 1, 2 and 3, sized to the
 * constant count; every later slot stays 0.
 */
package app.ui;

public abstract class EnumOrdinalMap {
  public static final int[] ordinalMap =
      new int[ColumnType.values().length];

  // indices are the constants' ordinals
  static {
    try {
      ordinalMap[0] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[1] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      ordinalMap[2] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
