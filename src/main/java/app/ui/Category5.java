package app.ui;

/**
 * A fixed set of five instances where each code equals its value, from 0 to 4.
 */
public final class Category5 {
  public final int value;

  public final byte code;

  public static final Category5 ZERO = new Category5((byte) 0, 0);
  public static final Category5 ONE = new Category5((byte) 1, 1);
  public static final Category5 TWO = new Category5((byte) 2, 2);
  public static final Category5 THREE = new Category5((byte) 3, 3);
  public static final Category5 FOUR = new Category5((byte) 4, 4);

  public static final Category5[] VALUES = new Category5[]{ZERO, ONE, TWO, THREE, FOUR};

  /**
   * The names the modifier tables give them, by the case ModeIndexMap2 sends each one to in
   * Modifier: a fixed value, a value that grows with the level (reset categories included), the
   * special id, a forward to other entries, and none.
   */
  public static final Category5 BASIC = ZERO, TIERED = ONE, SPECIAL = TWO, DEFAULT = THREE, NONE = FOUR,
      FIRST_RESET = ONE, SECOND_RESET = TWO;

  public static final IntMap codeLookup = new IntMap();

  static {
    // Entries are keyed by their byte code, so a later entry with the same code would replace an
    // earlier one.
    for (Category5 entry : (Category5[]) VALUES.clone()) {
      codeLookup.put(entry.code, entry);
    }
  }

  public Category5(byte code, int value) {
    this.value = value;
    this.code = code;
  }
}
