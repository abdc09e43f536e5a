/*
 * Supplies a Bitmap when open() is called by asking the stored SpriteRenderer to render the stored
 * decoder with the stored palette, using fixed arguments 6, 16, 16 and 0.
 */
package app.ui;

public final class ShapeSource implements ByteSource
{
    public final SpriteRenderer factory;
    public final BitmapDecoder source;
    public final PaletteSet config;

    public ShapeSource(final SpriteRenderer factory, final BitmapDecoder texture, final ColorTableReader spriteCoord)
    {
        this.factory = factory;
        this.source = texture;
        this.config = spriteCoord;
    }

    @Override
    public final Bitmap open()
    {
        return this.factory.renderSprite(this.source, this.config, 6, 16, 16, 0);
    }
}
