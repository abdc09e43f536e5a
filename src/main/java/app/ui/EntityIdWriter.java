/*
 * Message body writer that puts the entity's value as a long, followed by a long computed by
 * NativeBridge.pH from the entity's hash code.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityIdWriter extends MessageHandler {
   public final CacheKey2 entity;

   public EntityIdWriter(CacheKey2 entity) {
      this.entity = entity;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.entity.value);
      buffer.putLong(NativeBridge.pH(this.entity.hashCode()));
   }
}
