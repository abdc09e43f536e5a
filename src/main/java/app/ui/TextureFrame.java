package app.ui;

/**
 * One texture of a texture file (TextureFile.parse fills it, TextureFile builds its bitmap): its
 * format code, size in pixels, pixel indices and palette bytes.
 */
public final class TextureFrame {
    public static final Logger2 log = LogFactory.getLogger(TextureFrame.class);

    public byte format;
    public int width;
    public int height;
    public byte[] pixels;
    public byte[] palette;
}
