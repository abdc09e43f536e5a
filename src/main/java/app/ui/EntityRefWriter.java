/*
 * Message body writer for an entity reference: 8 bytes of entity value, 1 slot byte, then a 2-byte
 * value, 11 bytes in all, in the buffer's byte order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityRefWriter extends MessageHandler {
   public final CacheKey2 entity;
   public final byte slot;
   public final short value;

   public EntityRefWriter(CacheKey2 entity, byte slot, short value) {
      this.entity = entity;
      this.slot = slot;
      this.value = value;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.entity.value);
      buffer.put(this.slot);
      buffer.putShort(this.value);
   }
}
