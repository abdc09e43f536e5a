/*
 * A tile map level whose model set loads data/maps/<id>.pm3d and which is registered with the
 * cache service. Every tile query reads the first model's cell array, which is indexed by layer
 * first and then by the two coordinates.
 */
package app.ui;

public final class MapLevel extends TileLayer3
{
    public final boolean ready;
    public final ModelSet modelHolder;
    public final SkillTable mapBounds;
    
    /**
     * The super call receives the low byte and the high byte of the map id, split out by
     * ByteUtils.
     */
    public MapLevel(final byte b, final short n) {
        super((byte)10, ByteUtils.lowByte(n), ByteUtils.highByte(n), b);
        (this.modelHolder = new ModelSet(new EffectFactory())).load(ServiceRegistry.soundHandler.internal("data/maps/" + n + ".pm3d"), (Disposable)this);
        CacheService.getInstance().register((Disposable)this);
        this.ready = true;
        this.mapBounds = new SkillTable(n);
    }
    
    @Override
    public final boolean isOpaque() {
        return this.ready;
    }
    
    @Override
    public final String describe() {
        return Text.getString(149500);
    }
    
    @Override
    public final short getSpan() {
        return 1033;
    }
    
    @Override
    public final byte getKind() {
        return 2;
    }
    
    /**
     * Returns null instead of throwing when any index is negative or past the end of its
     * dimension.
     */
    @Override
    public final Tile getCell(final int n, final int n2, final int n3) {
        final TileObject tileObject = (TileObject)this.modelHolder.models.get(0);
        final Tile[][][] cells = tileObject.cells;
        if (n3 >= 0 && n >= 0 && n2 >= 0 && n3 < cells.length && n < cells[n3].length && n2 < cells[n3][n].length) {
            return cells[n3][n][n2];
        }
        return null;
    }
    
    @Override
    public final int getWidth() {
        final TileObject tileObject = (TileObject)this.modelHolder.models.get(0);
        return tileObject.col;
    }
    
    @Override
    public final int getHeight() {
        final TileObject tileObject = (TileObject)this.modelHolder.models.get(0);
        return tileObject.row;
    }
    
    @Override
    public final SceneLayer getBody() {
        return this.mapBounds;
    }
    
    // Picks the layer whose tile height is closest to the given height, ignoring near-equal heights.
    @Override
    public final Event3 findBestPoint(final short n, final short n2, final float n3) {
        // With a single layer the result is layer 0's cell, even when that cell is null.
        final int lenLayer = ((TileObject)this.modelHolder.models.get(0)).cells.length;
        if (lenLayer == 1) {
            return this.getCell(n, n2, 0);
        }
        // A later layer wins only if it is strictly closer to n3 and its weight differs from the
        // current one by at least 0.005; on a tie the lower layer stays. Example: with n3 2.0, a
        // current weight of 1.0 loses to a candidate of 1.9. A null current cell is replaced by
        // any non-null one.
        Tile tile = this.getCell(n, n2, 0);
        for (int i = 1; i < lenLayer; ++i) {
            final Tile tile2 = this.getCell(n, n2, i);
            if (tile2 != null) {
                if (tile != null) {
                    if (Math.abs(n3 - tile.weight) <= Math.abs(n3 - tile2.weight)) {
                        continue;
                    }
                    if (Math.abs(tile.weight - tile2.weight) < 0.005f) {
                        continue;
                    }
                }
                tile = tile2;
            }
        }
        return tile;
    }
}
