package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: a zone entry of a map's data file (ModelDataReader). The DS data this reads isn't in the
 * program, so its layout isn't known and nothing is read past the base.
 */
public final class ZoneData extends RuntimeEvent {
    public final byte version;
    public final short mapIndex;

    public ZoneData(byte version, ByteBuffer buffer, short mapIndex) {
        super(buffer);
        this.version = version;
        this.mapIndex = mapIndex;
    }
}
