/*
 * Message handler that puts its cache key's value into the outgoing buffer as an 8-byte long, in
 * the buffer's byte order, advancing the position by 8.
 */
package app.ui;

import java.nio.ByteBuffer;

/** Writes the timestamp value as a long. */
public final class TimestampWriter2 extends MessageHandler {
    public final CacheKey2 timestamp;
    
    public TimestampWriter2(CacheKey2 key) { this.timestamp = key; }
    
    @Override
    public void write(ClientConnection2 channel, ByteBuffer buf) {
        buf.putLong(this.timestamp.value);
    }
}
