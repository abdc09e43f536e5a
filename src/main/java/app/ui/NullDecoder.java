/*
 * Message handler whose write does nothing, so the buffer's position is left where it was.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NullDecoder extends MessageHandler {
   // Ignores the payload entirely.
   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
   }
}
