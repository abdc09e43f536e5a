package app.ui;

/**
 * A ByteSource that decodes a bitmap from two blocks of a Loader:
 * one at offset+0x57 and one at offset+0x70.
 */
public final class ResourceBuilder implements ByteSource
{
    /**
     * The underlying data loader.
     */
    public final Reader2 source;

    /**
     * Base offset of the blocks read by this resource.
     */
    public final int offset;

    /**
     * Creates a ResourceBuilder.
     *
     * @param loader the data loader containing the resource
     * @param offset base offset of the blocks
     */
    public ResourceBuilder(Loader loader, int offset)
    {
        // The Loader is held as a Reader2, so only readBlock is used from it.
        this.source = loader;
        this.offset = offset;
    }

    /**
     * {@inheritDoc}
     * Reads both blocks, decodes and returns the Bitmap.
     */
    @Override
    public final Bitmap open()
    {
        // The color table is read before the pixel data so it can be passed to decode.
        ColorTableReader colorReader = new ColorTableReader(source.getItem(offset + 0x57));

        Decoder2 decoder = new BitmapDecoder(source.getItem(offset + 0x70), false);

        // The size comes from the decoder after it has parsed the pixel block header.
        return decoder.decodeImage(colorReader, decoder.width, decoder.height);
    }
}
