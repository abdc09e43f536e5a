package app.ui;

import java.nio.ByteBuffer;

public final class TownRecord {
    public final short width;
    public final short height;
    /** RecordTable4 finds a record by this name of its first short. */
    public final short id;

    /**
     * Reads six shorts (12 bytes). Only the first and third are kept; the rest are consumed to
     * advance the buffer.
     */
    public TownRecord(ByteBuffer buffer) {
        this.width = buffer.getShort();
        this.id = this.width;
        buffer.getShort();
        this.height = buffer.getShort();
        buffer.getShort();
        buffer.getShort();
        buffer.getShort();
    }
}
