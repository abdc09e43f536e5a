/*
 * Opens a slot's image by rendering from three of the asset items in that slot's block of five,
 * which starts at slot * 5.
 */
package app.ui;

public final class SlotImageFactory implements ByteSource {
  public final Reader2 assets;
  public final int slot;

  public SlotImageFactory(Loader assets, int slot) {
    this.assets = assets;
    this.slot = slot;
  }

  @Override
  public final Bitmap open() {
    // For example, slot 3 passes item 16 to ColorTableReader, item 15 to BitmapDecoder and item 17
    // to SpriteRenderer.
    ColorTableReader paletteProvider =
            new ColorTableReader(assets.getItem(slot * 5 + 1));

    BitmapDecoder indexProvider = new BitmapDecoder(assets.getItem(slot * 5), true);

    SpriteRenderer pixelProvider =
            new SpriteRenderer(assets.getItem(slot * 5 + 2), false);

    return pixelProvider.renderSprite(indexProvider, paletteProvider, 0, 80, 80, 0);
  }
}
