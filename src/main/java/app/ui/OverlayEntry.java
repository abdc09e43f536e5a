package app.ui;

import java.nio.ByteBuffer;

/**
 * Stand-in: an overlay entry of a map's data file (ModelDataReader). The DS data this reads isn't in
 * the program, so its layout isn't known and nothing is read past the base.
 */
public final class OverlayEntry extends PositionedBuffer {
    public final byte version;
    public final short mapIndex;
    public final short slot;

    public OverlayEntry(byte version, short mapIndex, short slot, ByteBuffer buffer) {
        super(buffer);
        this.version = version;
        this.mapIndex = mapIndex;
        this.slot = slot;
    }
}
