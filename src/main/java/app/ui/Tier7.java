/*
 * Five fixed tiers, each with an index and a byte value, listed in two arrays; the page size comes
 * from an OrdinalMap2 lookup.
 */
package app.ui;

public final class Tier7 {
  public static final Tier7 ZERO = new Tier7(0, 0);
  public static final Tier7 ONE = new Tier7(1, 1);
  public static final Tier7 TWO = new Tier7(2, 2);
  public static final Tier7 THREE = new Tier7(3, 3);
  public static final Tier7 FOUR = new Tier7(4, 4);
  public static final Tier7[] ALL_VALUES;
  public static final Tier7[] VALUES;
  public final byte shortValue;
  public final int index;

  static {
    // ALL_VALUES is a clone, so writing to one array leaves the other unchanged.
    ALL_VALUES = (Tier7[])(VALUES = new Tier7[]{ZERO, ONE, TWO, THREE, FOUR}).clone();
  }

  public Tier7(int index, int shortValue) {
    this.index = index;
    this.shortValue = (byte)shortValue;
  }

  public final int pageSize() {
    // Returns 1050 when this tier's TIER_SWITCH_MAP entry is 1, and 2800 otherwise.
    return (OrdinalMap2.TIER_SWITCH_MAP[this.index] != 1)?2800:1050;
  }

  public final boolean isNotOne() {
    // Compares by identity, so a separate new Tier7(1, 1) still counts as not ONE.
    return this != ONE;
  }

  public final int getIndex() {
    return this.index;
  }
}
