package app.ui;

public final class TextureFormat {
    public static final TextureFormat RGBA4444;
    public static final TextureFormat LUMINANCE;
    public static final TextureFormat RGB565;
    public static final TextureFormat ETC1;
    public final int id;
    public final byte code;
    public final byte blockBits;
    public final int capacity;
    public static final TextureFormat[] VALUES;
    /**
     * Code 0, no texture: what TileBlockDecoder falls back to for a code no entry has. The code
     * doesn't give it; it has no texels and stands outside VALUES.
     */
    public static final TextureFormat DEPTH = new TextureFormat(7, (byte)0, (byte)0, 0);

    static {
        // Only RGBA4444, LUMINANCE, RGB565 and ETC1 get named fields; the other three are
        // reachable only through VALUES.
        TextureFormat first = new TextureFormat(0, (byte)1, (byte)8, 64);
        RGBA4444 = new TextureFormat(1, (byte)2, (byte)2, 8);
        LUMINANCE = new TextureFormat(2, (byte)3, (byte)4, 32);
        TextureFormat fourth = new TextureFormat(3, (byte)4, (byte)8, 512);
        RGB565 = new TextureFormat(4, (byte)5, (byte)2, 512);
        TextureFormat sixth = new TextureFormat(5, (byte)6, (byte)8, 16);
        // ETC1 has capacity 0, unlike every other entry.
        ETC1 = new TextureFormat(6, (byte)7, (byte)16, 0);
        // Array order matches id, so VALUES[id] returns the entry with that id.
        VALUES = new TextureFormat[]{first, RGBA4444, LUMINANCE, fourth, RGB565, sixth, ETC1};
    }

    public TextureFormat(int id, byte code, byte blockBits, int capacity) {
        this.id = id;
        this.code = code;
        this.blockBits = blockBits;
        this.capacity = capacity;
    }
}
