/*
 * Serializes a packet header followed by a payload; a null encoder is replaced by an empty one, so
 * write never has to check.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class OutboundPacket extends MessageHandler {
   public final byte type;
   public final byte flags;
   public final SortKey source;
   public final short sequence;
   public final ShortArrayMessage encoder;

   public OutboundPacket(byte type, byte flags, SortKey source, ShortArrayMessage encoder, short sequence) {
      this.type = type;
      this.flags = flags;
      this.source = source;
      this.sequence = sequence;
      if (encoder == null) {
         encoder = new ShortArrayMessage(new SparseShortSet());
      }

      this.encoder = encoder;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      // Writes type, flags, the source key, a two-byte sequence in the buffer's byte order, then
      // the encoder's bytes.
      buffer.put(this.type);
      buffer.put(this.flags);
      buffer.put(this.source.key);
      buffer.putShort(this.sequence);
      this.encoder.write(buffer);
   }
}
