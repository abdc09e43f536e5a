package app.ui;

import java.nio.ByteBuffer;

/**
 * Keep-alive on the chat connection; no body.
 */
public final class HeartbeatMessage extends BufferedMessageHandler {
    @Override
    public final void handleBuffer(ClientConnection3 connection, ByteBuffer buffer) {
    }
}
