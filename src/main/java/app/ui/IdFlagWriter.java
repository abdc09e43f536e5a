/*
 * Sends a key and a flag: the source key's long value (8 bytes), then one byte that is 1 when
 * enabled and 0 otherwise.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class IdFlagWriter extends MessageHandler {

   public final CacheKey2 source;
   public final boolean enabled;


   public IdFlagWriter(CacheKey2 source, boolean enabled) {
      this.source = source;
      this.enabled = enabled;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.source.value);
      buffer.put((byte)(this.enabled?1:0));
   }
}
