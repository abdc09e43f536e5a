/*
 * Defines thirteen piece kinds: NONE with code -1, and twelve kinds with codes 0 to 11 and
 * ordinals 1 to 12. The twelve are found by code through BY_CODE, and each one's display name
 * comes from text id code + 7600.
 */
package app.ui;

import java.util.Arrays;

public final class PieceKind {
  /**
   * Its text id is 7599, that is -1 + 7600.
   */
  public static final PieceKind NONE = new PieceKind(0, -1);
  public static final PieceKind[] ALL = new PieceKind[]{
    NONE,
    new PieceKind(1, 0),
    new PieceKind(2, 1),
    new PieceKind(3, 2),
    new PieceKind(4, 3),
    new PieceKind(5, 4),
    new PieceKind(6, 5),
    new PieceKind(7, 6),
    new PieceKind(8, 7),
    new PieceKind(9, 8),
    new PieceKind(10, 9),
    new PieceKind(11, 10),
    new PieceKind(12, 11)
  };

  public static final PieceKind[] VALUES;
  public static final IntMap2 BY_CODE;

  static {
    BY_CODE = new IntMap2();
    // VALUES is ALL without NONE; the length check makes class initialization fail when ALL no
    // longer holds exactly twelve other kinds.
    VALUES = Arrays.stream(ALL.clone())
      .filter(i -> i != NONE)
      .toArray(PieceKind[]::new);
    if (VALUES.length != 12) throw new IllegalStateException();
    for (PieceKind i : VALUES) {
      // NONE is never inserted, so code -1 has no entry in BY_CODE.
      BY_CODE.insert(BY_CODE.insertSlot(i.code), i);
    }
  }

  public final int code;
  public final int ordinal;
  public final int textId;

  public PieceKind(final int ordinal, final int code) {
    this.ordinal = ordinal;
    this.code = code;
    // For example, code 4 gets text id 7604.
    this.textId = code + 7600;
  }

  @Override
  public String toString() {
    // Falls back to Object's default string when the text id is not in Text.KNOWN.
    return Text.KNOWN.contains(textId)
      ? Text.get(textId) : super.toString();
  }
}
