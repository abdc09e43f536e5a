package app.ui;

public final class ArrayUpdatePacket extends Packet {
   public byte[] data;
   public Slot3[] entries;

   @Override
   public final void decode() {
      // Both lengths are unsigned single bytes, so at most 255 data bytes and 255 entries.
      byte[] data = new byte[this.buffer.get() & 255];
      this.buffer.get(data);
      this.data = data;
      this.entries = new Slot3[this.buffer.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         this.entries[i] = this.readReference();
      }

   }

   @Override
   public final void apply() {
      this.getClient().setMaskData(this.data, this.entries);
   }
}
