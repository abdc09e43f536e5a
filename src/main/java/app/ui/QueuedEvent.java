package app.ui;

import java.nio.ByteBuffer;

/**
 * The message PresetNoOp sends once when the battle's action queue reaches it, before it waits for
 * the server's next packet. The code doesn't give this message: the shape of its neighbours, with
 * no payload.
 */
public final class QueuedEvent extends MessageHandler {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
