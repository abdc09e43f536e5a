package app.ui;

/**
 * Unpacking class by bits per pixel: 1 for two pixels a byte, 2 for one pixel a byte, 0 for depths
 * the decoder does not unpack.
 */
public final class BitDepthTable {
    public static final int[] depthClass = {0, 0, 0, 0, 1, 0, 0, 0, 2};
}
