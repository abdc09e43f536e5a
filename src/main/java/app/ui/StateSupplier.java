/*
 * ByteSource adapter whose open() returns what the wrapped PngTileLoader's createStream gives.
 */
package app.ui;

public final class StateSupplier implements ByteSource {

    public final PngTileLoader source;

    @Override
    public final Bitmap open() {
        return this.source.createStream();
    }

    public StateSupplier(PngTileLoader source) {
        this.source = source;
    }
}
