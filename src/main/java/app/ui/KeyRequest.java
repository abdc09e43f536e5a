package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks the server for a session's key again (DeferredReset). The code doesn't give this message:
 * the shape of its neighbours, the id as a long.
 */
public final class KeyRequest extends MessageHandler {
    public final CacheKey2 key;

    public KeyRequest(CacheKey2 key) {
        this.key = key;
    }

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
        buffer.putLong(this.key.value);
    }
}
