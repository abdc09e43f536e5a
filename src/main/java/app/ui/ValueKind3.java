package app.ui;

// A second value-kind table that the code gives under the name ValueKind as a piece, unrelated to
// ValueKind (different members, no shared caller); it keeps its lines under a name of its own.
public final class ValueKind3 {
  public static final ValueKind3 FULL = new ValueKind3((byte)1, true, true);
  public static final ValueKind3 HALF = new ValueKind3((byte)4, false, true);
  public static final ValueKind3 NONE = new ValueKind3((byte)5, false, false);
  public static final ValueKind3[] VALUES;
  public static final IntMap LOOKUP;
  public final byte code;
  public final boolean spaced;
  public final boolean wide;

  static {
    // Codes 0, 2 and 3 exist only inside VALUES and LOOKUP, with no public field of their own.
    ValueKind3 zero = new ValueKind3((byte)0, true, false);
    ValueKind3 two = new ValueKind3((byte)2, true, false);
    ValueKind3 three = new ValueKind3((byte)3, true, false);
    // VALUES is ordered by code, so VALUES[code] and LOOKUP.get(code) return the same instance for
    // codes 0 to 5.
    VALUES = (new ValueKind3[]{zero, FULL, two, three, HALF, NONE}).clone();
    LOOKUP = new IntMap();
    ValueKind3[] arr = VALUES;
    int len = arr.length;
    for(int i = 0; i < len; ++i) {
      ValueKind3 v = arr[i];
      LOOKUP.put(v.code, v);
    }
  }

  public ValueKind3(byte code, boolean spaced, boolean wide) {
    this.code = code;
    this.spaced = spaced;
    this.wide = wide;
  }
}
