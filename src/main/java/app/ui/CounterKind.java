package app.ui;

/**
 * Fixed set of counter kinds, each carrying a one-byte code plus text ids for its name and its
 * formatted message.
 */
public final class CounterKind {

  public static final CounterKind NORTH = new CounterKind(0, 0, 8198, 8195);

  public static final CounterKind SOUTH = new CounterKind(1, 1, 8199, 8170);

  public static final CounterKind EAST = new CounterKind(2, 2, 8175, 8169);

  public static final CounterKind WEST = new CounterKind(3, 3, 8178, 8169);

  public static final CounterKind NORTH_EAST = new CounterKind(4, 4, 8174, 8169);

  public static final CounterKind NORTH_WEST = new CounterKind(5, 5, 8173, 8169);

  public static final CounterKind SOUTH_EAST = new CounterKind(6, 6, 8177, 8169);

  public static final CounterKind SOUTH_WEST = new CounterKind(7, 7, 8176, 8169);

  public static final CounterKind CENTER = new CounterKind(8, 8, 8192, 8169);

  public static final CounterKind TOP = new CounterKind(9, 9, 8161, 8169);

  public static final CounterKind BOTTOM = new CounterKind(10, 10, 8160, 8169);

  /**
   * Filled by the static block at the end, so it holds every constant keyed by its code.
   */
  public static final IntMap LOOKUP = new IntMap();

  public static final CounterKind[] ALL_VALUES = new CounterKind[]{ NORTH, SOUTH, EAST, WEST, NORTH_EAST,
      NORTH_WEST, SOUTH_EAST, SOUTH_WEST, CENTER, TOP, BOTTOM };

  /**
   * Independent copy of ALL_VALUES; reordering or replacing entries here leaves ALL_VALUES
   * unchanged.
   */
  public static final CounterKind[] VALUES = (CounterKind[]) ALL_VALUES.clone();

  public static final CounterKind[] ORDER_B = new CounterKind[]{ NORTH, SOUTH, EAST, TOP, BOTTOM, WEST,
      NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST, CENTER };

  public static final CounterKind[] SUBSET = new CounterKind[]{ NORTH, SOUTH, CENTER };

  /**
   * The counter the player resets by hand (EncounterCounterPanel): the code doesn't name it. Taken
   * as the first kind, whose case in the panel's reset (CounterKindSwitch, in declaration order)
   * is the one that resets the whole registry.
   */
  public static final CounterKind MANUAL = NORTH;

  public final int ordinal;
  /** EncounterCounterPanel's name of ordinal. */
  public final int id;
  public final byte code;
  public final int keyId;
  public final int textId;

  public CounterKind(int ordinal, int code, int keyId, int textId) {
    this.ordinal = ordinal;
    this.id = ordinal;
    // Codes must fit a positive signed byte; 127 and above throws, so the byte cast below never
    // wraps.
    if(code >= 127) {
      throw new IllegalArgumentException();
    } else {
      this.code = (byte)code;
      this.keyId = keyId;
      this.textId = textId;
    }
  }

  public final String format(int first, int second, String label) {
    // Placeholder order is first, label, second, then this kind's name text.
    return Text.format(this.textId, new String[]{ String.valueOf(first), label, String.valueOf(second), Text.get(this.keyId) });
  }

  @Override
  public final String toString() {
    // The kind's name text (a selector's entry); an id with no text shows as the table's placeholder.
    return Text.get(this.keyId);
  }

  static {
    // Runs after all constants and arrays above are initialised; moving this block earlier would
    // iterate a null VALUES.
    IntMap lookup = LOOKUP;

    for(CounterKind kind : VALUES) {
      lookup.put(kind.code, kind);
    }
  }
}
