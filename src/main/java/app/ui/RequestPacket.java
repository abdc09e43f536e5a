/*
 * A request that names its source by key; write sends the key's value as one long.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RequestPacket extends MessageHandler {
    public final CacheKey2 source;

    public RequestPacket(CacheKey2 source) {
        this.source = source;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        // Writes eight bytes in the buffer's current byte order.
        buffer.putLong(source.value);
    }
}
