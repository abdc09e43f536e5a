package app.ui;

/**
 * A TEX0 texture's colour format (TextureData.colorFormat): its code in the texture entry, a name
 * for the log, and the palette bytes that ColorReader.readColors reads for it (two per colour:
 * 32 colours for A3I5, 4/16/256 for the indexed formats, 8 for A5I3). PREVIEW is the kind under
 * which a ByteDataProvider hands out its own raw bytes (up to 32 as ColorReader.readPreview reads).
 */
public enum ColorSpec {
    NONE(0, "none", 0),
    A3I5(1, "A3I5", 64),
    COLOR4(2, "4-colour", 8),
    COLOR16(3, "16-colour", 32),
    COLOR256(4, "256-colour", 512),
    COMPRESSED4X4(5, "4x4-compressed", 0),
    A5I3(6, "A5I3", 16),
    DIRECT(7, "direct", 0),
    PREVIEW(8, "preview", 32);

    public final int code;
    public final String id;
    public final int byteLength;

    ColorSpec(int code, String id, int byteLength) {
        this.code = code;
        this.id = id;
        this.byteLength = byteLength;
    }
}
