package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes the source id to the message as one 8-byte long.
 */
public final class LongWriter extends MessageHandler {
   public final CacheKey2 source;

   public LongWriter(CacheKey2 source) {
      this.source = source;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.source.value);
   }
}
