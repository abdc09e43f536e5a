/*
 * A message handler whose write step only hands the buffer to its BattleState to fill; the
 * connection argument is not used.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferWriterPacket extends MessageHandler {

   public final BattleState encoder;

   public BufferWriterPacket(BattleState encoder) {
      this.encoder = encoder;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      this.encoder.writeTo(buffer);
   }
}
