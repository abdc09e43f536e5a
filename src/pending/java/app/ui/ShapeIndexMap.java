/*
 * Maps the index of four FormatKind constants to 1 through 4, others staying 0; each assignment
 * catches NoSuchFieldError, so a constant absent at run time leaves its slot 0 without stopping
 * the rest.
 */
package app.ui;

public abstract class ShapeIndexMap {
  public static final int[] ordinalMap;

  static {
    ordinalMap = new int[FormatKind.VALUES.clone().length];
    try {
      ordinalMap[FormatKind.PRIMARY.index] = 1;
    } catch (NoSuchFieldError noSuchFieldError) {
    }

    try {
      ordinalMap[FormatKind.SECONDARY.index] = 2;
    } catch (NoSuchFieldError noSuchFieldError) {
    }

    try {
      ordinalMap[FormatKind.TERTIARY.index] = 3;
    } catch (NoSuchFieldError noSuchFieldError) {
    }

    try {
      ordinalMap[FormatKind.QUATERNARY.index] = 4;
    } catch (NoSuchFieldError noSuchFieldError) {
    }
  }
}
