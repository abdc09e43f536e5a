/*
 * Message handler that writes the single byte it was constructed with into the outgoing buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BytePacket extends MessageHandler {
   public final byte value;

   public BytePacket(byte value) {
      this.value = value;
   }

   @Override
   public final void write(ClientConnection2 context, ByteBuffer buffer) {
      buffer.put(this.value);
   }
}
