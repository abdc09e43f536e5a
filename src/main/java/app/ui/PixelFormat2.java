/*
 * Defines three fixed pixel formats, each holding a code, a bit count and a text id, indexed by
 * code in BY_CODE; toString shows the looked-up text when Text has that id.
 */
package app.ui;

public final class PixelFormat2 {
    public static final PixelFormat2 DEFAULT;
    public static final IntMap BY_CODE;

    public final byte code;
    public final byte bits;
    public final int stringId;

    static {
        // reading this field makes sure FormatContext is initialized first
        FormatContext context = FormatContext.INSTANCE;

        DEFAULT = new PixelFormat2((byte) 2, (byte) 1, 7950);

        PixelFormat2[] formats = new PixelFormat2[]{
                new PixelFormat2((byte) 0, (byte) 4, 16805024),
                new PixelFormat2((byte) 1, (byte) 4, 16804011),
                DEFAULT
        };

        BY_CODE = new IntMap();
        for (PixelFormat2 f : formats) {
            // Codes 0, 1 and 2 are distinct, so each put adds a new key and none replaces another.
            BY_CODE.put(f.code, f);
        }
    }

    public PixelFormat2(byte code, byte bits, int stringId) {
        this.code = code;
        this.bits = bits;
        this.stringId = stringId;
    }

    @Override
    public final String toString() {
        return Text.entries.has(stringId) ? Text.lookup(stringId) : super.toString();
    }
}
