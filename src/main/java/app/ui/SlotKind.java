package app.ui;

/** Holder for a fixed pair of numeric codes. */
public final class SlotKind {
  public static final SlotKind[] VALUES;

  public final int code;

  static {
    // Both codes are fixed here, so VALUES always has exactly two entries in this order.
    SlotKind originAnchor = new SlotKind(2981);
    SlotKind focusAnchor = new SlotKind(2982);
    VALUES = new SlotKind[] {originAnchor, focusAnchor}.clone();
  }

  public SlotKind(int code) {
    this.code = code;
  }
}
