/*
 * Reads a kind byte, an object id and a short value. When applied, it registers the resulting item
 * entry in the slot for that kind and then always calls onEnterWorld.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TargetedMessagePacket extends BaseRecord {
   public TileKind3 type;
   public ItemEntry2 target;

   @Override
   public final void read() {
      byte index = this.reader.get();
      // An index outside TileKind3.VALUES, including any negative byte, leaves type null. apply
      // then skips registration.
      this.type = index >= 0 && index < TileKind3.VALUES.length ? TileKind3.VALUES[index] : null;
      ByteBuffer buf = this.reader;
      CacheKey2 objectId = CacheKey2.of(buf.getLong());
      short value = buf.getShort();
      if (this.type != null && this.type.width > 0) {
         // Extra value, read and skipped
         buf.getShort();
      }

      this.target = new ItemEntry2(objectId, value);
   }

   @Override
   public final void apply() {
      if (this.type != null) {
         this.getAttachment().getItemSlot(this.type).register(this.target);
      }
      this.getAttachment().onEnterWorld();
   }
}
