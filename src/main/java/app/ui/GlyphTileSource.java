/*
 * A byte source that decodes a tiled image on each open call, passing the stored buffer, stride,
 * tile map and level count to TileSheet.decodeImage.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GlyphTileSource implements ByteSource {

   public final ByteBuffer pixelBuffer;
   public final int stride;
   public final int[][] tileMap;
   public final int levelCount;
   public final int bitDepth;

   public GlyphTileSource(ByteBuffer pixelBuffer, int stride, int[][] tileMap, int levelCount) {
      this.pixelBuffer = pixelBuffer;
      this.stride = stride;
      this.tileMap = tileMap;
      this.levelCount = levelCount;
      // Bit depth is not a constructor argument, so every instance uses 9.
      this.bitDepth = 9;
   }

   @Override
   public final Bitmap open() {
      return TileSheet.decodeImage(
         this.pixelBuffer, this.stride, this.tileMap, this.levelCount, this.bitDepth
      );
   }
}
