/*
 * Terrain kind codes that can be looked up through LOOKUP. Code 1 has no named constant and is
 * reachable only through the map.
 */
package app.ui;

public final class TileKind2 {

  public static final TileKind2 PLAIN = new TileKind2((byte) 0);
  public static final TileKind2 SPECIAL = new TileKind2((byte) 2);
  public static final TileKind2 WATER = new TileKind2((byte) 3);
  public static final TileKind2 UNKNOWN = new TileKind2((byte) 99);

  public static final IntMap LOOKUP;

  static {
    // The array order only sets insertion order, and entries are keyed by codes 0, 1, 2, 3 and 99.
    TileKind2[] values =
        new TileKind2[] {PLAIN, new TileKind2((byte) 1), SPECIAL, WATER, UNKNOWN};
    LOOKUP = new IntMap();
    TileKind2[] types;
    int length = (types = values.clone()).length;

    for (int i = 0; i < length; ++i) {
      TileKind2 terrainType = types[i];
      LOOKUP.put(terrainType.code, terrainType);
    }
  }

  public final byte code;

  public TileKind2(byte value) {
    this.code = value;
  }
}
