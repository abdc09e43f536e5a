/*
 * A message carrying a cache key and flags, which write puts into the outgoing buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SplitRequest extends MessageHandler {
    public final CacheKey2 key;
    public final short flags;

    public SplitRequest(CacheKey2 key, short flags) {
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // Ten bytes, key's long value first, then the flags as a short; the connection isn't used.
        buffer.putLong(key.value);
        buffer.putShort(flags);
    }
}
