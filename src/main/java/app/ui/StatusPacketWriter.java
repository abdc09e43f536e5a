package app.ui;

import java.nio.ByteBuffer;

/**
 * Keep-alive for the game server: sent when a minute has passed since the last one; no body.
 */
public final class StatusPacketWriter extends MessageHandler {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    }
}
