package app.ui;

/**
 * {@link ByteSource} that opens images from a {@link MediaSource}.
 */
public final class TextureSource2 implements ByteSource {
    public final MediaSource source;

    public TextureSource2(PngTileLoader source) {
        this.source = source;
    }

    @Override
    public Bitmap open() {
        // Each call asks the source for a new stream.
        return source.createStream();
    }
}
