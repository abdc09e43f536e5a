package app.ui;

import java.nio.ByteBuffer;

/**
 * Handler that reads nothing and does nothing.
 */
public final class IgnoredMessage extends MessageHandler {
    @Override
    public final void write(ClientConnection2 ln, ByteBuffer byteBuffer) {
    }
}
