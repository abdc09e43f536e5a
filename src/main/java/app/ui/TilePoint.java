package app.ui;

import java.nio.ByteBuffer;

/**
 * A corner of a height plate in a map's height data (TileGridData, MapCell): two 16.16
 * fixed-point values, each stored fraction first. x and y are the whole tiles, dx and dy the
 * fractions, which TileGridData counts as one tile more. The code doesn't give the record's
 * layout; this is the one TileGridData's use of the fractions implies.
 */
public final class TilePoint {
    public final int x;
    public final int y;
    public final int dx;
    public final int dy;

    public TilePoint(ByteBuffer buffer) {
        this.dx = buffer.getShort() & 0xFFFF;
        this.x = buffer.getShort();
        this.dy = buffer.getShort() & 0xFFFF;
        this.y = buffer.getShort();
    }
}
