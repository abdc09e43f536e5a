/*
 * Reads a packet holding a byte array and a list of references, then passes both to the attachment
 * as mask data when applied.
 */
package app.ui;

public final class ArrayUpdatePacket extends BaseRecord {
   public byte[] data;
   public Slot3[] entries;

   @Override
   public final void read() {
      // The length prefix is one unsigned byte, so data holds 0 to 255 bytes. A prefix byte of
      // 0xFF gives 255, not -1.
      byte[] data = new byte[this.reader.get() & 255];
      this.reader.get(data);
      this.data = data;
      this.entries = new Slot3[this.reader.get() & 255];

      for(int i = 0; i < this.entries.length; ++i) {
         this.entries[i] = this.readReference();
      }

   }

   @Override
   public final void apply() {
      this.getAttachment().setMaskData(this.data, this.entries);
   }
}
