/*
 * Wraps the base bitmap loader and, for style 0 only, rewrites part of the pixmap in place before
 * returning it.
 */
package app.ui;

public final class MatrixPermuter extends BitmapTextureLoader {
   @Override
   public final Bitmap loadRegion(BitmapFontLoader fontLoader, TextureLoader3 texture, int style) {
      Bitmap bitmap = super.loadRegion(fontLoader, texture, style);
      if (style == 0) {
         // Mirror entries 31..16 onto 0..15 in rows 48 to 63.
         for (int row = 48; row < 64; row++) {
            for (int column = 0; column < 16; column++) {
               // Column 0 takes pixel 31 and column 15 takes pixel 16, so the old left-half pixels
               // are lost.
               int pixel = bitmap.pixmap.getPixel(31 - column, row);
               bitmap.pixmap.setPixel(column, row, pixel);
            }
         }
      }

      return bitmap;
   }
}
