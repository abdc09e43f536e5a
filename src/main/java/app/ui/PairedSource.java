package app.ui;

/**
 * Holds the same source in both entries. createStream always throws, so callers must read sources
 * instead.
 */
final public class PairedSource extends MediaSource {
    public final MediaSource[] sources;

    /**
     * Creates a new {@code PairedSource} with both entries
     * coming from the same source.
     *
     * @param source the source used for both entries
     */
    public PairedSource(PngTileLoader source) {
        super(null);
        sources = new MediaSource[2];
        for (int i = 0; i < sources.length; ++i)
            sources[i] = source;
    }


    @Override
    public final Bitmap createStream() {
        throw new RuntimeException("Not supported");
    }
}
