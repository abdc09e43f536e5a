/*
 * A fixed set of sixteen categories with codes 1 to 16. Each can be found by code through LOOKUP,
 * and its label is the text at code + 181000.
 */
package app.ui;

public final class TileCategory {

  public static final TileCategory[] VALUES =
      new TileCategory[] {
        new TileCategory(1),
        new TileCategory(2),
        new TileCategory(3),
        new TileCategory(4),
        new TileCategory(5),
        new TileCategory(6),
        new TileCategory(7),
        new TileCategory(8),
        new TileCategory(9),
        new TileCategory(10),
        new TileCategory(11),
        new TileCategory(12),
        new TileCategory(13),
        new TileCategory(14),
        new TileCategory(15),
        new TileCategory(16)
      };

  public static final IntMap LOOKUP;

  /**
   * Index 14 holds the category with code 15.
   */
  public static final TileCategory DEFAULT = TileCategory.VALUES[14];

  static {
    TileCategory[] types;

    LOOKUP = new IntMap();
    // LOOKUP is filled from a clone of VALUES in array order; each code is distinct, so each key
    // maps to one instance.
    int length = (types = VALUES.clone()).length;

    for (int i = 0; i < length; ++i) {
      TileCategory dataType = types[i];
      LOOKUP.put(dataType.code, dataType);
    }
  }

  public final byte code;

  public TileCategory(int value) {
    this.code = (byte) value;
  }

  public final String labelText() {
    // For example, code 3 reads text 181003.
    return Text.lookup(this.code + 181000);
  }
}
