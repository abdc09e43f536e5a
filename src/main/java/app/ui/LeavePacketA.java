/*
 * Handler whose write adds no bytes, leaving the message without a payload.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LeavePacketA extends MessageHandler {
    // ignores the message
    @Override
    public final void write(final ClientConnection2 clientConnection2, final ByteBuffer byteBuffer) {
    }
}
