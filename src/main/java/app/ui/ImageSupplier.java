/*
 * Opens texture index of source's root each time open is called, always passing 0 as the second
 * argument.
 */
package app.ui;

public final class ImageSupplier implements ByteSource {
    public final BtxFileReader source;
    public final int index;

    public ImageSupplier(BtxFileReader obj, int id) {
        this.source = obj;
        this.index = id;
    }

    @Override
    public final Bitmap open() {
        return this.source.root.loadTexture(this.index, 0);
    }
}
