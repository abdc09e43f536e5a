/*
 * A byte source that decodes one layer of an AnimationSet's ROM data with the given palette
 * settings, then lays the decoded strip out as a wider image.
 */
package app.ui;

import java.nio.ByteOrder;

public final class TiledPixmapFactory implements ByteSource {

   public final int layer;
   public final TileFrame paletteSettings;
   public final AnimationSet textureData;

   public TiledPixmapFactory(AnimationSet textureData, int layer, TileFrame paletteSettings) {
      this.textureData = textureData;
      this.layer = layer;
      this.paletteSettings = paletteSettings;
   }

   @Override
   public final Bitmap open() {
      // The reader gets width/2/8 and height/4; for example, a 256x128 set gives 16 and 32. slice
      // gives a new view, so setting little-endian here leaves romBuffer's own order unchanged.
      Bitmap image = new TensorReader(
            this.layer, this.textureData.width / 2 / 8, this.textureData.height / 4, Layout2.SMALL, this.textureData.reader.romBuffer.slice().order(
               ByteOrder.LITTLE_ENDIAN
            )
         )
         .decode(this.paletteSettings);
      // The output is twice as wide and half as tall as the decoded image, matching the grid
      // below.
      Bitmap pixmap = new Bitmap(image.getWidth() * 2, image.getHeight() / 2, image.getFormat());

      // Rearranges the four stacked 64x32 tiles into a 2x2 grid.
      for (int i = 0; i < 4; i++) {
         int x = i % 2 * 64;
         int y = i / 2 * 32;
         // Tile i is copied from row i*32 to column (i%2)*64, row (i/2)*32; for example, tile 3
         // lands at (64, 32).
         pixmap.pixmap.drawPixmap(image.pixmap, 0, i * 32, x, y, 64, 32);
      }

      // The decoded intermediate is disposed once copied, and only the new bitmap is returned.
      image.dispose();
      return pixmap;
   }
}
