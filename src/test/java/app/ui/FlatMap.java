package app.ui;

/**
 * Test helper: a small map of plain tiles in the place of a map of the player's cartridge, which
 * the tests don't have. Each tile's level picks its rule from PacketRegistry3's table; its weight
 * is its height.
 */
final class FlatMap extends TileLayer3 {
    final Tile[][] tiles;

    FlatMap(byte world, byte region, byte map, int size) {
        super(world, region, map, (byte) 0);
        this.tiles = new Tile[size][size];
        for (short x = 0; x < size; x++) {
            for (short y = 0; y < size; y++) {
                this.tiles[x][y] = new Tile(this, (byte) 0, x, y, (byte) 0, (byte) 0, 0.0f);
            }
        }
    }

    /** Puts a tile of the given rule and height at x, y. */
    Tile set(int x, int y, int level, float height) {
        return this.tiles[x][y] = new Tile(this, (byte) 0, (short) x, (short) y, (byte) level, (byte) 0, height);
    }

    @Override
    public short getSpan() {
        return 0;
    }

    @Override
    public Event3 getCell(int x, int y, int z) {
        return x < 0 || y < 0 || x >= this.tiles.length || y >= this.tiles.length || z != 0 ? null : this.tiles[x][y];
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public String describe() {
        return "";
    }
}
