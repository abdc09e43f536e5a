package app.ui;

/**
 * Produces a 96x96 image by rendering the given bitmap source with a color table read from the
 * asset archive.
 */
public final class GlyphFactory implements ByteSource {

  /** Asset provider whose archive supplies the color table data. */
  public final Sprites assets;
  /** Base identifier used to compute the archive entry index. */
  public final short spriteId;
  /** Offset added to the computed archive entry index. */
  public final int frameOffset;
  /** Source of the bitmap data. */
  public final ByteSource2 atlas;
  /** Renderer responsible for compositing the decoded image. */
  public final SpriteRenderer renderer;

  public GlyphFactory(
      Sprites assets,
      short spriteId,
      int frameOffset,
      ByteSource2 atlas,
      SpriteRenderer renderer) {
    this.assets = assets;
    this.spriteId = spriteId;
    this.frameOffset = frameOffset;
    this.atlas = atlas;
    this.renderer = renderer;
  }

  @Override
  public final Bitmap open() {
    // Two entries per id above 800 plus the frame offset; spriteId 801 with frameOffset 1 opens
    // entry 14254. Ids below 800 go below 14251.
    ByteSource2 palSrc =
        assets.archive.getItem((spriteId - 800) * 2 + 14251 + frameOffset);
    ColorTableReader palettes = new ColorTableReader(palSrc);

    // The true flag is passed to every decoder this factory builds.
    BitmapDecoder decoder = new BitmapDecoder(atlas, true);

    // Output size is fixed at 96 by 96 whatever the source bitmap holds.
    return renderer.renderSprite(decoder, palettes, 0, 96, 96, 0);
  }
}
