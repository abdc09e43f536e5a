/*
 * Builds a bitmap from three archive entries at fixed offsets from index.
 */
package app.ui;

public final class PacketSource implements ByteSource {

    public final Reader2 source;

    public final int index;

    public PacketSource(Loader archive, int index) {
        this.source = archive;
        this.index = index;
    }

    @Override
    public final Bitmap open() {
        // The palette is read from index + 1, the indices from index + 4 and the tiled image from
        // index + 6; the tiled image is then rendered with the other two.
        ColorTableReader palette = new ColorTableReader(source.getEntry(index + 1));
        BitmapDecoder indices = new BitmapDecoder(source.getEntry(index + 4), false);
        Encoder tiledImage = new Encoder(source.getEntry(index + 6), false);
        return tiledImage.render(palette, indices);
    }
}
