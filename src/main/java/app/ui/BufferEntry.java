package app.ui;

/** One colour attachment that a frame buffer's builder (PixmapTexture) asks for: GL formats and type. */
public final class BufferEntry {
    /** The internal format of the texture. */
    public final int format;
    /** The pixel format of the (absent) upload data. */
    public final int type;
    /** The pixel type of the (absent) upload data. */
    public final int dataFlags;

    public BufferEntry(int format, int type, int dataFlags) {
        this.format = format;
        this.type = type;
        this.dataFlags = dataFlags;
    }
}
