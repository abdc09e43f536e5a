/*
 * Handles a message by ignoring the connection and leaving the buffer untouched.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoOpRecordReader extends MessageHandler {
    @Override
    public final void write(ClientConnection2 connection, ByteBuffer buf) {
    }
}
