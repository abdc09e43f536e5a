/*
 * Builds a lookup from ValueKind2 ordinals to case numbers 1 to 6 for six specific ordinals, at
 * class load.
 */
package app.ui;

public abstract class EnumMaps {
  /**
   * Sized to the number of ValueKind2 values, so every ordinal has a slot. Ordinals not set below
   * keep 0.
   */
  public static final int[] ORDINAL_MAP = new int[((ValueKind2[]) ValueKind2.VALUES.clone()).length];

  static {
    // each entry reads the field first so a missing field is skipped

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      // Ordinal 5 maps to case 1. If reading the field throws, the slot stays 0 and loading
      // continues.
      EnumMaps.ORDINAL_MAP[5] = 1;
    } catch (NoSuchFieldError ignore) {}

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      EnumMaps.ORDINAL_MAP[9] = 2;
    } catch (NoSuchFieldError ignore) {}

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      EnumMaps.ORDINAL_MAP[6] = 3;
    } catch (NoSuchFieldError ignore) {}

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      EnumMaps.ORDINAL_MAP[10] = 4;
    } catch (NoSuchFieldError ignore) {}

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      EnumMaps.ORDINAL_MAP[12] = 5;
    } catch (NoSuchFieldError ignore) {}

    try {
      final boolean[] flags = ValueKind2.SPECIAL_FLAGS;
      EnumMaps.ORDINAL_MAP[19] = 6;
    } catch (NoSuchFieldError ignore) {}

  }
}
