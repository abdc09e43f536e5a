package app.ui;

/**
 * Supplies a 1x1 RGBA8888 image.
 */
public final class Rgba8888FormatProvider implements ImageFactory {
   @Override
   public final PixelImage create() {
      // Every call returns a new 1x1 image.
      return new PixelImage(1, 1, ColorFormat.RGBA8888);
   }
}
