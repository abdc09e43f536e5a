/*
 * Produces one sprite frame as an RGBA bitmap. The bitmap is sized from the renderer's bounds for
 * that frame and drawn with a color table and a bitmap decoder read from the loader's items 2 and
 * 27.
 */
package app.ui;

public final class TileRenderer4 implements ByteSource {
  public final Reader2 source;
  public final SpriteRenderer renderer;
  public final int frameIndex;

  public TileRenderer4(Loader loader, SpriteRenderer renderer, int frameIndex) {
    this.source = loader;
    this.renderer = renderer;
    this.frameIndex = frameIndex;
  }

  @Override
  public final Bitmap open() {
    var source2 = new ColorTableReader(source.getItem(2));
    var source3 = new BitmapDecoder(source.getItem(27), false);
    var dim = new Vector2();
    var dim2 = new Vector2();
    // The first vector sets the bitmap size; the second is passed on to drawCached.
    renderer.getBounds(frameIndex, dim, dim2);
    var pix = new Bitmap((int) dim.x, (int) dim.y, Bitmap.Format.RGBA8888);
    renderer.drawCached(frameIndex, source3, source2, pix, dim2, null);
    renderer.clearCache();
    return pix;
  }
}
