/*
 * Writes a message as one header byte, then each CacheKey2 value as an eight-byte long in array
 * order, then the ring and pacing bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PayloadEncoder extends MessageHandler {
    public final byte headerByte;
    public final CacheKey2[] values2;
    public final byte ringId;
    public final byte pacingId;

    public PayloadEncoder(byte headerByte, CacheKey2[] values, byte ringId, byte paceId) {
        this.headerByte = headerByte;
        this.values2 = values;
        this.ringId = ringId;
        this.pacingId = paceId;
    }

    @Override
    public final void write(ClientConnection2 client, ByteBuffer buffer) {
        // Example: two values take 1 + 16 + 2 = 19 bytes; with less room, put throws
        // BufferOverflowException.
        buffer.put(this.headerByte);

        for (CacheKey2 value : this.values2) {
            buffer.putLong(value.value);
        }

        buffer.put(this.ringId);
        buffer.put(this.pacingId);
    }
}
