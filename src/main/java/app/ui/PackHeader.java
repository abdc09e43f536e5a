/*
 * Parses a little-endian pack header from a byte source. It checks a magic value, reads the
 * dimensions, data offset, count and size into final fields, then builds the index and chunk table
 * from this object.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PackHeader {
    public final ByteBuffer data;
    public final PackInfo index;
    public final ChunkTable reader;
    public final int width;
    public final int height;
    public final int dataOffset;
    public final int count;
    public final int size;
    public Reader2 parent = null;

    public PackHeader(ByteSource2 source) {
        this.data = source.getBuffer();
        ByteBuffer buffer = this.duplicateLittleEndian();

        new SectionHeader(buffer).checkMagic(1413563475);
        this.width = buffer.getInt();
        this.height = buffer.getInt();
        this.dataOffset = buffer.getInt();
        this.count = buffer.getInt();
        this.size = buffer.getInt();
        buffer.getInt();
        int sectionOffset = buffer.getInt();
        buffer.getInt();
        buffer.position(buffer.position() + 16);
        buffer.position(this.dataOffset);
        // index and reader are built from this header before the constructor returns, with data
        // and all the int fields already assigned.
        this.index = new PackInfo(this);
        this.reader = new ChunkTable(this);
        buffer.position(sectionOffset);
        buffer.get(new byte[4]);
        buffer.getInt();
        buffer.getInt();
        buffer.position(buffer.position() + 4);
    }

    /**
     * The duplicate shares the bytes but keeps its own position and order. Order is set because a
     * ByteBuffer duplicate starts big-endian, and position is reset because the duplicate copies
     * the source's position.
     */
    public final ByteBuffer duplicateLittleEndian() {
        ByteBuffer buffer;
        (buffer = this.data.duplicate().order(ByteOrder.LITTLE_ENDIAN)).position(0);
        return buffer;
    }
}
