/*
 * Produces an RGBA8888 bitmap of one renderer frame on demand. Loader item 0 is read as a color
 * table and item 1 is decoded as bitmap data. The frame's bounds set the bitmap size and the draw
 * offset, and the renderer's cache is cleared after drawing.
 */
package app.ui;

public final class ThumbnailRenderer implements ByteSource {
  public final Reader2 bufferSource;
  public final SpriteRenderer renderer;
  public final int frameIndex;

  public ThumbnailRenderer(Loader loader, SpriteRenderer renderer, int frameIndex) {
    this.bufferSource = loader;
    this.renderer = renderer;
    this.frameIndex = frameIndex;
  }

  @Override
  public final Bitmap open() {
    // Both readers are rebuilt on every open call, so nothing decoded is kept between calls.
    ColorTableReader colorTable = new ColorTableReader(this.bufferSource.getItem(0));
    BitmapDecoder decoder = new BitmapDecoder(this.bufferSource.getItem(1), false);
    Vector2 size = new Vector2();
    Vector2 offset = new Vector2();
    this.renderer.getBounds(this.frameIndex, size, offset);
    // Float bounds are truncated to int pixel dimensions.
    Bitmap bitmap = new Bitmap((int)size.x, (int)size.y, Bitmap.Format.RGBA8888);
    this.renderer.drawCached(this.frameIndex, decoder, colorTable, bitmap, offset, null);
    // The cache is cleared only after the draw into the bitmap has finished.
    this.renderer.clearCache();
    return bitmap;
  }
}
