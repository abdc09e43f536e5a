package app.ui;

import java.nio.ByteBuffer;

/**
 * A height plate's slope in a map's height data (TileGridData, MapCell): the plane's normal as
 * three 20.12 fixed-point ints, x, up and z. size, the up part, is 4096 on a flat plate, whose
 * slopes are 0. The code doesn't give the record's layout; this is the one MapCell's arithmetic
 * implies.
 */
public final class CellMetrics {
    public final int slopeX;
    public final int size;
    public final int slopeY;

    public CellMetrics(ByteBuffer buffer) {
        this.slopeX = buffer.getInt();
        this.size = buffer.getInt();
        this.slopeY = buffer.getInt();
    }
}
