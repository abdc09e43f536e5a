/*
 * Writes a message body holding only the stamp's 64-bit value.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LongWriter2 extends MessageHandler {
    public final CacheKey2 stamp;

    public LongWriter2(CacheKey2 stamp) {
        this.stamp = stamp;
    }

    @Override
    public final void write(ClientConnection2 sink, ByteBuffer request) {
        // Writes eight bytes at the buffer's current position, in the buffer's byte order, and
        // moves the position forward by eight.
        request.putLong(stamp.value);
    }
}
