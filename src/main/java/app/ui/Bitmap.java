package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.io.IOException;

/**
 * A Pixmap whose native pixel block and current colour stay open to the drawing code, which works
 * on them directly. Being a Pixmap, it goes straight into a Texture.
 */
public class Bitmap extends Pixmap {
    public final Gdx2DPixmap pixmap;
    /** The RGBA8888 colour that fill and the draw calls use. */
    public int color;

    /** A new bitmap, cleared to transparent black. */
    public Bitmap(int width, int height, Format format) {
        this(new Gdx2DPixmap(width, height, Format.toGdx2DPixmapFormat(format)));
        pixmap.clear(0);
    }

    public Bitmap(byte[] encoded, int offset, int length) {
        this(decode(encoded, offset, length));
    }

    public Bitmap(FileHandle file) {
        this(decode(file.readBytes(), 0, (int)file.length()));
    }

    public Bitmap(Gdx2DPixmap pixmap) {
        super(pixmap);
        this.pixmap = pixmap;
    }

    static Gdx2DPixmap decode(byte[] encoded, int offset, int length) {
        try {
            return new Gdx2DPixmap(encoded, offset, length, 0);
        } catch (IOException e) {
            throw new GdxRuntimeException("Couldn't load image", e);
        }
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.color = color;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        setColor(Color.rgba8888(r, g, b, a));
    }

    @Override
    public void setColor(Color color) {
        setColor(Color.rgba8888(color.r, color.g, color.b, color.a));
    }

    /** Fills the whole bitmap with the current colour. */
    @Override
    public void fill() {
        pixmap.clear(color);
    }

    /** Fills the whole bitmap with color, which stays the current colour (BitmapTextureLoader). */
    public void fill(Color color) {
        setColor(color);
        fill();
    }

    public void setPixel(int x, int y, int color) {
        pixmap.setPixel(x, y, color);
    }

    /** Copies the whole of source with its top left corner at x, y. */
    public void draw(Bitmap source, int x, int y) {
        drawPixmap(source, x, y);
    }

    /**
     * Copies the width by height area of source at srcX, srcY into this bitmap's top left corner
     * as it is, without blending (BoardScreen2 crops an image so).
     */
    public void copyRegion(Bitmap source, int srcX, int srcY, int width, int height) {
        Blending blending = getBlending();
        setBlending(Blending.None);
        drawPixmap(source, 0, 0, srcX, srcY, width, height);
        setBlending(blending);
    }

    public void setBlend(BlendMode mode) {
        setBlending(mode == BlendMode.None ? Blending.None : Blending.SourceOver);
    }
}
