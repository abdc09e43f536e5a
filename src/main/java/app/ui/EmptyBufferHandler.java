/*
 * Message handler whose write ignores its connection and payload.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyBufferHandler extends MessageHandler {

    @Override
    public final void write(ClientConnection2 connection, ByteBuffer payload) {

    }

}
