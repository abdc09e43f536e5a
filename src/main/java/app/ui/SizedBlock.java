/*
 * Pixmap texture subclass that only passes width, height and an optional format to the superclass
 * constructors.
 */
package app.ui;

public final class SizedBlock extends PixmapTexture {
   public SizedBlock(int width, int height, int format) {
      super(width, height, format);
   }

   public SizedBlock(int width, int height) {
      super(width, height);
   }
}
