/*
 * Defines eighteen shared kinds, KIND_0 to KIND_17, each holding its own index. KINDS lists them
 * in index order, so KINDS[i].index equals i and an index can be turned back into its shared
 * instance. Because no equals is defined, two instances with the same index made through the
 * public constructor are still different objects, so identity checks work only against the
 * constants.
 */
package app.ui;

public final class TileKind4 {
  public final int index;

  public TileKind4(int index) {
    this.index = index;
  }

  public static final TileKind4 KIND_0 = new TileKind4(0);
  public static final TileKind4 KIND_1 = new TileKind4(1);
  public static final TileKind4 KIND_2 = new TileKind4(2);
  public static final TileKind4 KIND_3 = new TileKind4(3);
  public static final TileKind4 KIND_4 = new TileKind4(4);
  public static final TileKind4 KIND_5 = new TileKind4(5);
  public static final TileKind4 KIND_6 = new TileKind4(6);
  public static final TileKind4 KIND_7 = new TileKind4(7);
  public static final TileKind4 KIND_8 = new TileKind4(8);
  public static final TileKind4 KIND_9 = new TileKind4(9);
  public static final TileKind4 KIND_10 = new TileKind4(10);
  public static final TileKind4 KIND_11 = new TileKind4(11);
  public static final TileKind4 KIND_12 = new TileKind4(12);
  public static final TileKind4 KIND_13 = new TileKind4(13);
  public static final TileKind4 KIND_14 = new TileKind4(14);
  public static final TileKind4 KIND_15 = new TileKind4(15);
  public static final TileKind4 KIND_16 = new TileKind4(16);
  public static final TileKind4 KIND_17 = new TileKind4(17);

  /**
   * Must stay below the constants: static fields are set in text order, so the constants are
   * already built when this array is filled, and KINDS[7] is KIND_7.
   */
  public static final TileKind4[] KINDS = {
      KIND_0,
      KIND_1,
      KIND_2,
      KIND_3,
      KIND_4,
      KIND_5,
      KIND_6,
      KIND_7,
      KIND_8,
      KIND_9,
      KIND_10,
      KIND_11,
      KIND_12,
      KIND_13,
      KIND_14,
      KIND_15,
      KIND_16,
      KIND_17
  };
}
