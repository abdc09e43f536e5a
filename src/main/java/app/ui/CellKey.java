/*
 * Value key of row, column, level and active flag, equal only when all four match, with a hash
 * built from the same four fields.
 */
package app.ui;

/**
 * Uniquely identifies a cell.
 */
public final class CellKey {
  public int row;

  public int column;

  public int level;

  public boolean active;

  @Override
  public final boolean equals(final Object other) {
    boolean notNull = other != null;
    boolean result = false;
    if (notNull) {
      if (!other.getClass().equals(CellKey.class)) {
        return false;
      }

      CellKey key = (CellKey) other;
      boolean same;
      if (this.row == key.row
          && this.column == key.column
          && this.level == key.level
          && this.active == key.active) {
        same = true;
      } else {
        same = false;
      }

      result = same;
    }

    return result;
  }

  @Override
  public final int hashCode() {
    int seed = 0x50c5d1f;

    // Each round xors in one piece and multiplies by 16777619: row then column go in as low byte,
    // next byte, then the sign-extended bits from 16 up, before HashMixer folds in level and the
    // active bit ends it.
    int hash = seed ^ this.row & 255;
    hash *= 16_777_619;
    hash ^= this.row >> 8 & 255;
    hash *= 16_777_619;
    hash ^= this.row >> 16;
    hash *= 16_777_619;
    hash ^= this.column & 255;
    hash *= 16_777_619;
    hash ^= this.column >> 8 & 255;
    hash *= 16_777_619;
    hash ^= this.column >> 16;
    hash = HashMixer.mixInt(hash, this.level);
    hash *= 16_777_619;
    hash ^= this.active ? 1 : 0;
    return hash;
  }
}
