/*
 * Writes the source key's value as one 8-byte long at the buffer's current position.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LongFieldWriter extends MessageHandler {
    public final CacheKey2 source;
    public LongFieldWriter(CacheKey2 source) {
        this.source = source;
    }
    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {
        buf.putLong(source.value);
    }
}
