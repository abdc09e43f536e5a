package app.ui;

import java.nio.ByteBuffer;

/**
 * Handler that ignores its payload.
 */
public final class LeavePacketB extends MessageHandler {
    /**
     * Reads nothing, so the buffer position stays unchanged.
     */
    @Override
    public final void write(ClientConnection2 conn, ByteBuffer buf) {}
}
