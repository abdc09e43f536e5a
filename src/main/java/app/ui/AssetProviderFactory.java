/*
 * Builds a Bitmap on each open() call by decoding one fixed asset item as a bitmap at its own
 * width and height, using a colour table read from a second fixed item.
 */
package app.ui;

public final class AssetProviderFactory implements ByteSource
{
    public final Sprites assets;

    public AssetProviderFactory(Sprites assets)
    {
        this.assets = assets;
    }

    @Override
    public final Bitmap open()
    {
        ColorTableReader colorTable = new ColorTableReader(this.assets.files.getItem(14252));
        Decoder2 stream = new BitmapDecoder(this.assets.files.getItem(14240), true);
        return stream.decode(colorTable, stream.width, stream.height);
    }
}
