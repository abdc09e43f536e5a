package app.ui;

/**
 * One sprite entry of an addon slot layer, as addons.pak lists it: either an image stored in the
 * pak (offset and length) or an overlay that reuses another frame of the same table, shifted by
 * an offset.
 */
public final class BindingType {
    public final boolean isOverlay;
    /** The facing the entry is drawn for (0..8). */
    public final byte direction;
    public final int pakOffset;
    public final int length;
    /** For an overlay: the table layer, frame and facing it takes its pixels from. */
    public final byte sourceDim;
    public final byte frameIndex;
    public final byte maskIndex;
    public final int offsetX;
    public final int offsetY;

    /** An image stored in the pak. */
    public BindingType(byte direction, int pakOffset, int length, boolean isOverlay) {
        this(isOverlay, direction, pakOffset, length, (byte) 0, (byte) 0, (byte) 0, 0, 0);
    }

    /** An overlay of the frame (sourceDim, frameIndex, maskIndex), shifted by offsetX, offsetY. */
    public BindingType(boolean isOverlay, byte direction, byte frameIndex, byte sourceDim, byte maskIndex, int offsetX, int offsetY) {
        this(isOverlay, direction, 0, 0, sourceDim, frameIndex, maskIndex, offsetX, offsetY);
    }

    private BindingType(boolean isOverlay, byte direction, int pakOffset, int length, byte sourceDim, byte frameIndex,
                        byte maskIndex, int offsetX, int offsetY) {
        this.isOverlay = isOverlay;
        this.direction = direction;
        this.pakOffset = pakOffset;
        this.length = length;
        this.sourceDim = sourceDim;
        this.frameIndex = frameIndex;
        this.maskIndex = maskIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
