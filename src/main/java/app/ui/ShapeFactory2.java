/*
 * Opens a bitmap from two loader entries: the firstIndex entry is read as a color table and the
 * secondIndex entry as bitmap data. toBitmap converts the data with that table at the data's own
 * width and height.
 */
package app.ui;

public final class ShapeFactory2 implements ByteSource {
    public final Reader2 source;
    public final int firstIndex;
    public final int secondIndex;

    public ShapeFactory2(Loader loader, int firstIndex, int secondIndex) {
        this.source = loader;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Bitmap open() {
        final ColorTableReader indexedPalette = new ColorTableReader(source.readEntry(firstIndex));
        final Decoder2 color = new BitmapDecoder(source.readEntry(secondIndex), false);
        return color.toBitmap(indexedPalette, color.width, color.height);
    }
}
