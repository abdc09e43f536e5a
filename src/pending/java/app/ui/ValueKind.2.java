package app.ui;

public final class ValueKind {
  public static final ValueKind FULL = new ValueKind((byte)1, true, true);
  public static final ValueKind HALF = new ValueKind((byte)4, false, true);
  public static final ValueKind NONE = new ValueKind((byte)5, false, false);
  public static final ValueKind[] VALUES;
  public static final IntMap LOOKUP;
  public final byte code;
  public final boolean spaced;
  public final boolean wide;

  static {
    // Codes 0, 2 and 3 exist only inside VALUES and LOOKUP, with no public field of their own.
    ValueKind zero = new ValueKind((byte)0, true, false);
    ValueKind two = new ValueKind((byte)2, true, false);
    ValueKind three = new ValueKind((byte)3, true, false);
    // VALUES is ordered by code, so VALUES[code] and LOOKUP.get(code) return the same instance for
    // codes 0 to 5.
    VALUES = (ValueKind[])(new ValueKind[]{zero, FULL, two, three, HALF, NONE}).clone();
    LOOKUP = new IntMap();
    ValueKind[] arr = VALUES;
    int len = arr.length;
    for(int i = 0; i < len; ++i) {
      ValueKind v = arr[i];
      LOOKUP.put(v.code, v);
    }
  }

  public ValueKind(byte code, boolean spaced, boolean wide) {
    this.code = code;
    this.spaced = spaced;
    this.wide = wide;
  }
}
