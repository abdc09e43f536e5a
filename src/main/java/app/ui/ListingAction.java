/*
 * Message handler that writes its key's long value then its short id into the buffer, ten bytes,
 * ignoring the connection.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ListingAction extends MessageHandler {
    public final CacheKey2 key;
    public final short id;

    public ListingAction(CacheKey2 key, short id) {
        this.key = key;
        this.id = id;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.value);
        buffer.putShort(this.id);
    }
}
