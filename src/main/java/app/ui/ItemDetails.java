/*
 * Builds a layer-3 item entity from two buffers. It reads width and height, picks a kind value out
 * of the following shorts, and consumes four bytes of extra. Header advances by 24 bytes and extra
 * by 4, so the read order must stay as written. getLabel turns the item's code into a text id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ItemDetails extends BaseEntity {
   public final GameData context;
   public short code;

   public ItemDetails(GameData context, ByteBuffer header, ByteBuffer extra) {
      this.context = context;
      byte[] padding = new byte[4];
      this.layer = 3;
      this.width = header.getShort();
      this.height = header.getShort();
      // Skip fields that are not used here.
      header.getShort();
      header.getShort();
      short kind = header.getShort();
      header.getShort();
      header.getShort();
      header.getShort();
      header.getShort();
      header.getShort();
      header.getShort();
      header.getShort();
      extra.get(padding);
      int cell;
      // A positive table cell at [width][height] wins. Otherwise kinds 120 and 129 map to entries
      // 207 and 560, and any other kind leaves speed and code untouched. Width and height act as
      // array indices, so out-of-range values throw.
      if ((cell = GameData.of(context).getTable(0).cells[this.width][this.height]) > 0) {
         this.speed = (short)cell;
         this.code = (short)GameData.of(context).getEntry(cell).index;
      } else if (kind == 120) {
         this.speed = 207;
         this.code = (short)GameData.of(context).getEntry(207).index;
      } else if (kind == 129) {
         this.speed = 560;
         this.code = (short)GameData.of(context).getEntry(560).index;
      }

   }

   @Override
   public final String getLabel() {
      // Only the low byte of code is used: code 0x0134 keeps 0x34, which is 52, giving text id
      // 143052, with "???" passed as the fallback.
      return Text.lookup(143000 + (this.code & 255), "???");
   }
}
