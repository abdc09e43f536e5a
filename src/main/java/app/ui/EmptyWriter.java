/*
 * A message handler whose write adds no bytes to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyWriter extends MessageHandler {
    @Override // app.ui.MessageHandler
    public final void write(ClientConnection2 clientConnection, ByteBuffer byteBuffer) {
    }
}
