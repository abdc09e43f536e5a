package app.ui;

/**
 * Each entry pairs an ordinal position with a byte code; the codes are not contiguous.
 */
public final class DialogType {
  public static final DialogType CODE_5 = new DialogType(5, 5, false, false);
  public static final DialogType CODE_9 = new DialogType(9, 12, false, false);
  public static final DialogType CODE_10 = new DialogType(10, 13, false, false);
  public static final DialogType CODE_11 = new DialogType(11, 14, false, false);
  public static final DialogType CODE_12 = new DialogType(12, 15, false, false);
  public static final DialogType CODE_13 = new DialogType(13, 16, false, false);
  public static final DialogType CODE_14 = new DialogType(14, 18, false, false);
  public static final DialogType CODE_15 = new DialogType(15, 19, false, false);
  public static final DialogType CODE_16 = new DialogType(16, 20, false, false);
  public static final DialogType CODE_17 = new DialogType(17, 21, false, false);
  public static final DialogType CODE_18 = new DialogType(18, 22, false, false);
  public static final DialogType CODE_19 = new DialogType(19, 23, false, false);
  public static final DialogType CODE_20 = new DialogType(20, 24, false, false);
  public static final DialogType CODE_21 = new DialogType(21, 25, false, false);
  public static final DialogType CODE_22 = new DialogType(22, 26, false, false);
  public static final DialogType CODE_23 = new DialogType(23, 27, false, false);
  public static final DialogType CODE_24 = new DialogType(24, 28, false, false);
  public static final DialogType CODE_25 = new DialogType(25, 29, false, false);
  public static final DialogType CODE_26 = new DialogType(26, 31, false, false);
  public static final DialogType CODE_27 = new DialogType(27, 32, false, false);
  public static final DialogType CODE_28 = new DialogType(28, 33, false, false);
  public static final DialogType CODE_29 = new DialogType(29, 34, false, false);
  public static final DialogType CODE_30 = new DialogType(30, 35, false, false);
  public static final DialogType CODE_31 = new DialogType(31, 36, false, false);
  public static final DialogType CODE_32 = new DialogType(32, 40, false, false);
  public static final DialogType CODE_33 = new DialogType(33, 42, false, false);
  public static final DialogType CODE_34 = new DialogType(34, 43, false, false);
  public static final DialogType CODE_35 = new DialogType(35, 44, false, false);
  public static final DialogType CODE_36 = new DialogType(36, 45, true, false);
  public static final DialogType CODE_37 = new DialogType(37, 46, true, false);
  public static final DialogType CODE_38 = new DialogType(38, 47, true, false);
  public static final DialogType CODE_39 = new DialogType(39, 48, true, false);
  public static final DialogType CODE_40 = new DialogType(40, 49, true, false);
  public static final DialogType CODE_41 = new DialogType(41, 50, true, false);
  public static final DialogType CODE_42 = new DialogType(42, 51, true, false);
  public static final DialogType CODE_43 = new DialogType(43, 52, false, false);
  public static final DialogType CODE_44 = new DialogType(44, 53, false, false);
  public static final DialogType CODE_45 = new DialogType(45, 54, false, false);
  public static final DialogType CODE_46 = new DialogType(46, 55, false, false);
  public static final DialogType CODE_47 = new DialogType(47, 56, false, false);
  public static final DialogType CODE_48 = new DialogType(48, 57, false, false);
  public static final DialogType CODE_49 = new DialogType(49, 58, false, false);
  public static final DialogType CODE_50 = new DialogType(50, 59, false, false);
  /**
   * Ordinals 51..53 are built inline in the static block, so no constant exists for them.
   */
  public static final DialogType CODE_54 = new DialogType(54, 100, false, false);
  /**
   * Only the two limited entries use negative codes.
   */
  public static final DialogType CODE_55 = new DialogType(55, -1, false, true);
  public static final DialogType CODE_56 = new DialogType(56, -2, false, true);
  public static final IntMap BY_CODE = new IntMap();
  /**
   * VALUES is indexed by ordinalIndex, so the array order must match each entry's ordinal.
   */
  public static final DialogType[] VALUES;
  public final byte code;
  public final boolean pairedFlag;
  public final boolean limitedFlag;
  public final int ordinalIndex;

  public static DialogType[] values() {
    return VALUES.clone();
  }

  public DialogType(int ordinal, int code, boolean paired, boolean limited) {
    this.ordinalIndex = ordinal;
    // Codes are stored as bytes; values above 127 would wrap.
    this.code = (byte) code;
    this.pairedFlag = paired;
    this.limitedFlag = limited;
  }

  static {
    // Static fields initialise in source order, so the CODE_ constants already exist when this
    // array is built.
    DialogType[] values = new DialogType[] { new DialogType(0, 0, false, false),
      new DialogType(1, 1, false, false),
      new DialogType(2, 2, false, false),
      new DialogType(3, 3, false, false),
      new DialogType(4, 4, false, false),
      CODE_5,
      new DialogType(6, 6, false, false),
      new DialogType(7, 7, false, false),
      new DialogType(8, 8, false, false),
      CODE_9,
      CODE_10,
      CODE_11,
      CODE_12,
      CODE_13,
      CODE_14,
      CODE_15,
      CODE_16,
      CODE_17,
      CODE_18,
      CODE_19,
      CODE_20,
      CODE_21,
      CODE_22,
      CODE_23,
      CODE_24,
      CODE_25,
      CODE_26,
      CODE_27,
      CODE_28,
      CODE_29,
      CODE_30,
      CODE_31,
      CODE_32,
      CODE_33,
      CODE_34,
      CODE_35,
      CODE_36,
      CODE_37,
      CODE_38,
      CODE_39,
      CODE_40,
      CODE_41,
      CODE_42,
      CODE_43,
      CODE_44,
      CODE_45,
      CODE_46,
      CODE_47,
      CODE_48,
      CODE_49,
      CODE_50,
      new DialogType(51, 60, false, false),
      new DialogType(52, 61, false, false),
      new DialogType(53, 99, false, false),
      CODE_54,
      CODE_55,
      CODE_56 };
    VALUES = values;
    // Registration iterates a copy, so the loop never reads VALUES directly.
    DialogType[] copy = values.clone();
    int length = copy.length;

    for(int i = 0; i < length; ++i) {
      DialogType type = copy[i];
      // A repeated code would overwrite the earlier entry in BY_CODE; every code listed here is
      // distinct.
      BY_CODE.put(type.code, type);
    }

  }
}
