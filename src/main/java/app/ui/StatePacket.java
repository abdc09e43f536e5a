/*
 * Outgoing message that writes a type byte, a subtype byte and the state key's value as an
 * eight-byte long, ten bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatePacket extends MessageHandler {
   public final byte       typeId;
   public final byte       subType;
   public final CacheKey2  state;

   public StatePacket(byte typeId, byte subType, CacheKey2 state) {
      this.typeId = typeId;
      this.subType = subType;
      this.state = state;
   }

   @Override
   public final void write(ClientConnection2 conn, ByteBuffer buffer) {
      buffer.put(this.typeId);
      buffer.put(this.subType);
      buffer.putLong(this.state.value);
   }
}
