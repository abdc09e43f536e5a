/*
 * Button over a tile preview. On an event of type 5, it converts the event position into a cell of
 * layout, reads that cell's byte and masks it by format to get a tile number, then has gfx render
 * that tile. Other event types go to the base button.
 */
package app.ui;

public final class TileSelector extends ButtonWidget2 {
   public final int paletteIndex;
   public final TileBlockDecoder layout;
   public final Sprite tileset;
   public final ColorReader colorReader;
   public final TilePreview gfx;

   public TileSelector(TilePreview gfx, int index, int x, int y, TileBlockDecoder layout, Sprite tileset, ColorReader colorReader) {
      super(index, x);
      this.gfx = gfx;
      this.paletteIndex = y;
      this.layout = layout;
      this.tileset = tileset;
      this.colorReader = colorReader;
   }

   @Override
   public final boolean handleEvent(Event2 event) {
      if(event.type == 5) {
         // paletteIndex, set from the constructor's y, serves as the cell size in pixels; with
         // size 16, a point 40 px right of x gives tileX 2.
         int tileX = (event.x - this.x) / this.paletteIndex;
         int tileY = (event.y - this.y) / this.paletteIndex;
         byte[] pixels = this.layout.readPixels();
         // tile stays 0 for negative cells, indexes beyond pixels, and format ordinals not listed
         // below.
         int tile = 0;
         if(tileX >= 0 && tileY >= 0) {
            int i = tileY * this.layout.width + tileX;
            if(i < pixels.length) {
               byte pixel = pixels[i];
               // Case 1 keeps the low 5 bits, cases 2 to 4 keep the whole byte and case 5 keeps
               // the low 3 bits; byte 0xE5 gives 5, 229 or 5.
               switch(OrdinalTable.ORDINAL_MAP[this.layout.format.id]) {
               case 1:
                  tile = pixel & 31;
                  break;
               case 2:
               case 3:
               case 4:
                  tile = pixel & 255;
                  break;
               case 5:
                  tile = pixel & 7;
               }
            }
         }

         this.gfx.renderTile(this.tileset, this.layout, this.colorReader, tile);
         return true;
      } else {
         return super.handleEvent(event);
      }
   }
}
