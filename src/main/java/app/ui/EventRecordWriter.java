/*
 * Writes a fixed nine-byte record: the source's long value as eight bytes, then the one-byte kind
 * given at construction.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EventRecordWriter extends MessageHandler {

   public final CacheKey2 source;
   public final byte kind;

   public EventRecordWriter(byte type, CacheKey2 source) {
      super();
      this.source = source;
      this.kind = type;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.source.value);
      buffer.put(this.kind);
   }
}
