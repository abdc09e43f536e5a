/*
 * Each open() call returns a new 1x1 RGBA8888 bitmap filled with white.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class WhiteTextureFactory implements ByteSource {
   @Override
   public final Bitmap open() {
      Bitmap bitmap = new Bitmap(1, 1, Bitmap.Format.RGBA8888);
      bitmap.setColor(Color.WHITE);
      bitmap.pixmap.clear(bitmap.color);
      return bitmap;
   }
}
