/*
 * Tile source whose fields are single bytes read from the main instance's host, masked with 0xff
 * so they lie in 0 to 255.
 */
package app.ui;

public final class UnsignedByteView extends TileSourceBase {
    public UnsignedByteView(CharTable charSource) {
        super(charSource);
    }

    @Override
    public final int extractField(int byteIndex) {
        return ServiceLocator.getMainInstance().host.readByte(byteIndex) & 0xff;
    }
}
