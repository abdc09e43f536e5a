/*
 * Writes the source key's long value and then the name, encoded by Codec2.writeString, into the
 * buffer; this field order is the wire order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NamedLongPacket extends MessageHandler {
   public final CacheKey2 source;
   public final String name;

   public NamedLongPacket(CacheKey2 source, String name) {
      this.source = source;
      this.name = name;
   }

   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.source.value);
      Codec2.writeString(this.name, buffer);
   }
}
