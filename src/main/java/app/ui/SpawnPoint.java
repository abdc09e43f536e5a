package app.ui;

/**
 * A dynamic entity of the torn world (WorldMap, Connector): its model, tile position, its index
 * among the map's connectors and its category (Connector's kind). The code doesn't give this class.
 */
public final class SpawnPoint {
    public final short typeId;
    public final short x;
    public final short y;
    public final short z;
    public final int index;
    public final byte category;
    public final byte kind;

    public SpawnPoint(short typeId, short x, short y, short z, int index, byte category) {
        this.typeId = typeId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.index = index;
        this.category = this.kind = category;
    }
}
