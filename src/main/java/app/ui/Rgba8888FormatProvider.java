package app.ui;

/**
 * Supplies a 1x1 RGBA8888 image.
 */
public final class Rgba8888FormatProvider implements ByteSource {
   @Override
   public final Bitmap open() {
      // Every call returns a new 1x1 image.
      return new Bitmap(1, 1, Bitmap.Format.RGBA8888);
   }
}
