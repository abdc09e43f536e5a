/*
 * Byte source that, on each open, has the stored sprite renderer build a bitmap from the stored
 * decoder and palette set, using the fixed arguments 7, 16, 16 and 0.
 */
package app.ui;

public final class TileSourceFactory implements ByteSource {

    public final SpriteRenderer factory;
    public final BitmapDecoder source;
    public final PaletteSet config;

    public TileSourceFactory(SpriteRenderer factory, BitmapDecoder source, ColorTableReader config) {
        this.factory = factory;
        this.source = source;
        this.config = config;
    }

    @Override
    public final Bitmap open() {
        return factory.renderSprite(source, config, 7, 16, 16, 0);
    }
}
