package app.ui;

public final class ItemUpdatePacket extends BaseRecord {
   public CacheKey2 key;
   public ItemInfo value;

   @Override
   public final void readFields() {
      this.key = readKey();
      int first = buffer.getInt();
      // Any flag value other than exactly 1 reads as false. The byte that follows is read and
      // discarded to keep the buffer position aligned.
      boolean flag1 = (buffer.get() & 255) == 1;
      buffer.get();
      int second = buffer.getInt();
      ItemInfo v = new ItemInfo(first, second, flag1);
      this.value = v;
   }

   @Override
   public final void apply() {
      // If no client is present the update is dropped.
      GameClient client = getClient();
      if (client != null) {
         client.addPendingEntity(this.key, this.value);
      }
   }
}
