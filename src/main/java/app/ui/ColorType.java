package app.ui;

/**
 * Colour depth of tile bitmap data, by the code the file stores. Four-bit data packs two pixels a
 * byte, low nibble first, and is expanded before the palette lookup (REORDERED); eight-bit data is
 * one palette index a byte (NATIVE).
 */
public final class ColorType {
    public static final ColorType REORDERED = new ColorType(3, 4, "4bpp");
    public static final ColorType NATIVE = new ColorType(4, 8, "8bpp");
    public static final ColorType[] ALL = {REORDERED, NATIVE};

    public final int code;
    /** Bits per pixel. */
    public final int bitDepth;
    public final String label;

    public ColorType(int code, int bitDepth, String label) {
        this.code = code;
        this.bitDepth = bitDepth;
        this.label = label;
    }
}
