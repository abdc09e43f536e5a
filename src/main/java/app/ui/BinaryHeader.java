package app.ui;

import java.nio.ByteBuffer;

/**
 * Record of one int followed by four shorts, read from a byte buffer.
 */
public final class BinaryHeader {
    public final int xsize;
    public final short kind;
    public final short flags;
    public final short count;
    public final short offset;
    /** WorldMap's name for xsize (it groups the map's sprites by it). */
    public final int size;

    /**
     * Reads 12 bytes in order (one int, then four shorts) and advances the buffer's position by
     * 12. It uses the buffer's current byte order.
     */
    public BinaryHeader(ByteBuffer buf) {
        xsize  = buf.getInt();
        size = xsize;
        kind   = buf.getShort();
        flags  = buf.getShort();
        count  = buf.getShort();
        offset = buf.getShort();
    }
}
