/*
 * Buffer processor that keeps only the leading item id and steps past the remaining fields,
 * consuming 12 bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatsPacket extends BufferProcessor {
    public short itemId;

    @Override
    public final void processBuffer(ByteBuffer buffer) {
        this.itemId = buffer.getShort();
        buffer.position(buffer.position() + 2);
        buffer.getShort();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.get();
        buffer.position(buffer.position() + 2);
    }
}
