/*
 * Reads an object key plus a Buffer2 built from two ints and a flag byte, then hands the pair to
 * the attached GameClient as a pending entity.
 */
package app.ui;

public final class ItemUpdatePacket extends BaseRecord {
   public CacheKey2 key;
   public Buffer2 value;

   @Override
   public final void read() {
      this.key = readObjectId();
      int first = reader.getInt();
      // Only a byte equal to 1 sets the flag; any other value reads as false.
      boolean flag1 = (reader.get() & 255) == 1;
      // This byte is read and discarded so the second int starts at the right offset.
      reader.get();
      int second = reader.getInt();
      Buffer2 v = new Buffer2(first, second, flag1);
      this.value = v;
   }

   @Override
   public final void apply() {
      GameClient client = getAttachment();
      if (client != null) {
         client.addPendingEntity(this.key, this.value);
      }
   }
}
