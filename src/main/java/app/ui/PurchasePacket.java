/*
 * A client message that writes a clock value and a sequence number into the outgoing buffer, in
 * that order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PurchasePacket extends MessageHandler {
   public final CacheKey2 clock;
   public final short sequence;

   public PurchasePacket(CacheKey2 clock, short sequence) {
      this.clock = clock;
      this.sequence = sequence;
   }

   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
      // Ten bytes in all: the clock's eight-byte long, then the two-byte sequence, in the buffer's
      // byte order.
      buffer.putLong(this.clock.value);
      buffer.putShort(this.sequence);
   }
}
