/*
 * Decodes a mode byte and, for IRON, a list of length-prefixed byte arrays, then applies the mode
 * to the attached GameClient in onReset. read has to run first, because onReset uses the mode and
 * payloads it stores.
 */
package app.ui;

public final class ChannelMessage extends BaseRecord {
   public TileType mode;
   public byte[][] payloads;

   @Override
   public final void read() {
      byte code = reader.get();
      TileType[] values;
      int count = (values = TileType.VALUES).length;
      int index = 0;

      TileType found;
      // Linear search of TileType.VALUES for the entry whose code equals the byte read. A code
      // that no entry has falls back to GRASS.
      while (true) {
         if (index >= count) {
            found = TileType.GRASS;
            break;
         }

         if ((found = values[index]).code == code) {
            break;
         }

         index++;
      }

      this.mode = found;
      if (found == TileType.IRON) {
         // The count and each length are single bytes masked with 255, so each is 0 to 255. For
         // example, byte -1 gives 255 payloads, not a negative size.
         this.payloads = new byte[reader.get() & 255][];

         for (int i = 0; i < this.payloads.length; i++) {
            byte[] payload = new byte[reader.get() & 255];
            reader.get(payload);
            this.payloads[i] = payload;
         }
      }
   }

   @Override
   public final void onReset() {
      // The DIRT mode ends the application.
      if (this.mode == TileType.DIRT) {
         ServiceRegistry.platformInfo.running = false;
      }

      // The mode is copied to the client for every mode, not only IRON, before the IRON test.
      if ((this.getAttachment().currentMode = this.mode) == TileType.IRON) {
         GameClient client = this.getAttachment();
         byte[][] data = this.payloads;

         for (Object pending : client.pendingIds) {
            if (pending == null) {
               if (data.length <= 0) {
                  continue;
               }

               byte[] first = data[0];
               throw null;
            }

            throw new ClassCastException();
         }
      }
   }

   @Override
   public final void apply() {
   }
}
