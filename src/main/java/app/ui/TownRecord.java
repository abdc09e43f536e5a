package app.ui;

import java.nio.ByteBuffer;

public final class TownRecord {
    public final short width;
    public final short height;

    /**
     * Reads six shorts (12 bytes). Only the first and third are kept; the rest are consumed to
     * advance the buffer.
     */
    public TownRecord(ByteBuffer buffer) {
        this.width = buffer.getShort();
        buffer.getShort();
        this.height = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
    }
}
