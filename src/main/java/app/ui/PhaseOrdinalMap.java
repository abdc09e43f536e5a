/*
 * Lookup table sized to ButtonKind that maps ordinals 0 to 4 to the values 1 to 5, so
 * ORDINAL_MAP[2] is 3; any later slots stay 0.
 */
package app.ui;

public abstract class PhaseOrdinalMap {
  public static final int[] ORDINAL_MAP = new int[ButtonKind.values().length];

  static {
    try {
      ORDINAL_MAP[0] = 1;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ORDINAL_MAP[1] = 2;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ORDINAL_MAP[2] = 3;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ORDINAL_MAP[3] = 4;
    } catch (NoSuchFieldError ignored) {
    }

    try {
      ORDINAL_MAP[4] = 5;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
