/*
 * Holds a grid of map tiles per layer, built eagerly in the constructor and read through
 * bounds-checked getTile. The constructor creates every MapTile, computes the tile-space origin,
 * and only then applies fixed addTime amounts for particular getOpcode values, which relies on
 * cells already being filled. getWidth and getHeight return the origin, and getPalette returns the
 * grid itself.
 */
package app.ui;

public final class TileGrid2 extends MapLoader implements Parent {
    public final short originX, originY;
    /**
     * Indexed as [layer][x][y]; the constructor sets every entry to a MapTile.
     */
    public final TimedEntity[][][] cells;

    public TileGrid2(short column, short row, TiledRouteBase loader, MapLoader parent) {
        super(parent);
        // One cell is allocated per layer and position, so memory grows as layers × readOffset ×
        // writeOffset.
        cells = new TimedEntity[tileData.length][readOffset][writeOffset];
        for (byte k = 0; k < tileData.length; k++)  {
            for (short x = 0; x < readOffset; x++) {
                for (short y = 0; y < writeOffset; y++) {
                    // Each MapTile receives the loader, this grid and its own x, y and layer.
                    cells[k][x][y] = new MapTile(loader, this, x, y, k);
                }
            }
        }
        // The origin is in tiles: column 2 with readOffset 32 gives originX 64.
        originX = (short)(column * readOffset);
        originY = (short)(row * writeOffset);

        // Each block below must name tiles inside the grid, since getTile returns null outside it
        // and addTime is called on the result directly. In most blocks tile (x, y) gets 1.0f added
        // and (x, y + 1) gets 0.5f; e.g. opcode 384 adds 1.0f to (24, 5) and 0.5f to (24, 6).
        if (this.getOpcode() == 384) {
            getTile((byte) 0, (short)24, (short) 5).addTime(1.0f);
            getTile((byte) 0, (short)24, (short) 6).addTime(0.5f);
        }

        if (this.getOpcode() == 337) {
            getTile((byte) 0, (short)11, (short)25).addTime(1.0f);
            getTile((byte) 0, (short)11, (short)26).addTime(0.5f);
        }

        if (this.getOpcode() == 392) {
            getTile((byte) 0, (short)27, (short)20).addTime(1.0f);
            getTile((byte) 0, (short)27, (short)21).addTime(0.5f);
        }

        if (this.getOpcode() == 158) {
            getTile((byte) 0, (short)12, (short)15).addTime(1.0f);
            getTile((byte) 0, (short)12, (short)16).addTime(0.5f);
        }

        if (this.getOpcode() == 361) {
            getTile((byte) 0, (short) 6, (short)3).addTime(1.0f);
            getTile((byte) 0, (short) 6, (short)4).addTime(0.5f);
        }

        if (this.getOpcode() == 406) {
            getTile((byte) 0, (short) 5, (short)4).addTime(1.0f);
            getTile((byte) 0, (short) 5, (short)5).addTime(0.5f);
        }

        if (this.getOpcode() == 421) {
            getTile((byte) 0, (short)16, (short)10).addTime(1.0f);
            getTile((byte) 0, (short)16, (short)11).addTime(0.5f);
        }

        if (this.getOpcode() == 2) {
            getTile((byte) 0, (short)13, (short)27).addTime(1.0f);
            getTile((byte) 0, (short)13, (short)28).addTime(0.5f);
        }

        // Opcode 281 applies the same pair on both layers 0 and 1.
        if (this.getOpcode() == 281) {
            getTile((byte) 0, (short)13, (short)11).addTime(1.0f);
            getTile((byte) 1, (short)13, (short)11).addTime(1.0f);
            getTile((byte) 0, (short)13, (short)12).addTime(0.5f);
            getTile((byte) 1, (short)13, (short)12).addTime(0.5f);
        }

        if (this.getOpcode() == 359) {
            getTile((byte) 0, (short)23, (short)11).addTime(1.0f);
            getTile((byte) 0, (short)23, (short)12).addTime(0.5f);
        }

        // Opcodes 95 and 98 each touch a single tile: y 31 with 1.0f here, y 0 with 0.5f below.
        if (this.getOpcode() == 95) {
            getTile((byte) 0, (short)11, (short)31).addTime(1.0f);
        }

        if (this.getOpcode() == 98) {
            getTile((byte) 0, (short)11, (short)0).addTime(0.5f);
        }

        if (this.getOpcode() == 7) {
            getTile((byte) 0, (short)29, (short)15).addTime(1.0f);
            getTile((byte) 0, (short)29, (short)16).addTime(0.5f);
        }

        // Like 281, both layers 0 and 1 get the pair.
        if (this.getOpcode() == 26) {
            getTile((byte) 0, (short)9, (short)10).addTime(1.0f);
            getTile((byte) 1, (short)9, (short)10).addTime(1.0f);
            getTile((byte) 0, (short)9, (short)11).addTime(0.5f);
            getTile((byte) 1, (short)9, (short)11).addTime(0.5f);
        }

        if (this.getOpcode() == 422) {
            getTile((byte) 0, (short)20, (short)24).addTime(1.0f);
            getTile((byte) 0, (short)20, (short)25).addTime(0.5f);
        }

        if (this.getOpcode() == 351) {
            getTile((byte) 0, (short)12, (short)4).addTime(1.0f);
            getTile((byte) 0, (short)12, (short)5).addTime(0.5f);
        }

        if (this.getOpcode() == 32) {
            getTile((byte) 0, (short)30, (short)25).addTime(1.0f);
            getTile((byte) 0, (short)30, (short)26).addTime(0.5f);
        }

        if (this.getOpcode() == 451) {
            getTile((byte) 0, (short) 7, (short)30).addTime(1.0f);
            getTile((byte) 0, (short) 7, (short)31).addTime(0.5f);
        }

    }

    /**
     * Returns originX as computed in the constructor.
     */
    @Override
    public final short getWidth() { return originX; }

    @Override
    public final short getHeight() { return originY; }

    /**
     * The grid itself serves as the Packet.
     */
    @Override
    public final Packet getPalette() { return this; }

    @Override
    public final TimedEntity getTile(byte z, short x, short y) {
        // cells is final and set in the constructor, so it is null only when getTile runs before
        // that assignment, e.g. from code reached through super(parent).
        if (cells == null) { throw new RuntimeException("Not properly init"); }
        // x or y below 0, x or y at or above readOffset or writeOffset, and z at or above the
        // layer count all give null.
        if (x < 0 || y < 0 || z >= cells.length || x >= readOffset || y >= writeOffset) { return null; }
        return cells[z][x][y];
    }
}
