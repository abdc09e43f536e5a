/*
 * Outgoing message whose body is the source key's value, written as one 8-byte long in the
 * buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class OpenMailRequest extends MessageHandler {
    public final CacheKey2 source;

    public OpenMailRequest(CacheKey2 key2)
    {
        this.source = key2;
    }

    @Override
    public void write(ClientConnection2 socket, ByteBuffer buf)
    {
        buf.putLong(source.value);
    }
}
