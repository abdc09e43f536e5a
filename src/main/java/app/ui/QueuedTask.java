/*
 * Serializes the wrapped key's long value as eight bytes at the buffer's position; the client is
 * unused.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class QueuedTask extends MessageHandler {

    public final CacheKey2 arg;

    public QueuedTask(CacheKey2 content) {
        this.arg = content;
    }

    @Override
    public final void write(ClientConnection2 client, ByteBuffer buf) {
        buf.putLong(this.arg.value);
    }
}
