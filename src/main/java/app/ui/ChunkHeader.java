/*
 * Decodes a fixed header: the caller's type byte, then six ints read in order from the buffer's
 * current position using the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkHeader {
    public final byte type;
    public final int version;
    public final int width;
    public final int height;
    public final int depth;
    public final int count;
    public final int size;

    public ChunkHeader(final byte type, final ByteBuffer bb) {
        this.type = type;
        bb.position();
        this.version = bb.getInt();
        this.width = bb.getInt();
        this.height = bb.getInt();
        this.depth = bb.getInt();
        this.count = bb.getInt();
        this.size = bb.getInt();
        // The 48 bytes after the ints are consumed as well, so the buffer ends 72 bytes further
        // on.
        final byte[] name = new byte[48];
        bb.get(name);
        new String(name);
    }
}
