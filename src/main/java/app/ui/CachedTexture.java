/*
 * Decodes a ByteSource into a bitmap on demand and uploads it as a libGDX Texture on the first
 * getTexture call. The texture is kept until dispose, which execute also runs for the TimedObject
 * base. Each load or texture request stamps startTime with Clock.now. With trackOpaque set, the
 * first load also records in opaqueMask which pixel rows hold any non-zero low byte.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import java.nio.ByteBuffer;
import java.util.BitSet;

/**
 * A lazily created texture; records when it was last used and releases the
 * texture on disposal.
 */
public final class CachedTexture extends TimedObject {
    public static final CachedTexture DEFAULT;
    public final ByteSource source;
    public Texture texture;
    public boolean trackOpaque;
    public int width;
    public int height;
    public BitSet opaqueMask;
    public TextureWrap wrapS;
    public TextureWrap wrapT;

    public CachedTexture(final ByteSource source) {
        this.trackOpaque = false;
        this.width = -1;
        this.height = -1;
        this.opaqueMask = null;
        this.wrapS = TextureWrap.Repeat;
        this.wrapT = TextureWrap.Repeat;
        this.source = source;
    }

    public Bitmap loadPixmap() {
        this.startTime = Clock.now;
        final Bitmap bitmap = this.source.open();
        final Gdx2DPixmap pixmap;
        this.width = (pixmap = bitmap.pixmap).getWidth();
        this.height = pixmap.getHeight();
        // The mask is built only once and only with trackOpaque on; later loads just refresh width
        // and height.
        if (!this.trackOpaque || this.opaqueMask != null) {
            return bitmap;
        }
        this.opaqueMask = new BitSet(bitmap.pixmap.getHeight());
        if (bitmap.getFormat() != Bitmap.Format.RGBA8888) {
            throw new RuntimeException("Not supported pixmap format = " + bitmap.getFormat());
        }
        // Marks every row that contains at least one pixel with non-zero alpha.
        final int rowBytes = this.width * 4;
        final ByteBuffer pixels = bitmap.getPixels();
        while (pixels.hasRemaining()) {
            // With width 10, rowBytes is 40. A hit in the int at bytes 44 to 47 leaves position
            // 48, so the row is (48 - 4) / 40 = 1, and the buffer jumps to byte 80, skipping the
            // rest of a row already marked.
            if ((pixels.getInt() & 0xFF) != 0x0) {
                final int row = (pixels.position() - 4) / rowBytes;
                this.opaqueMask.set(row);
                pixels.position((row + 1) * rowBytes);
            }
        }
        pixels.position(0);
        return bitmap;
    }

    public Texture getTexture() {
        this.startTime = Clock.now;
        if (this.texture != null) {
            return this.texture;
        }
        final Bitmap loadPixmap;
        // The steps run in order: decode, build the texture with the stored wrap modes, register
        // it, then dispose the decoded bitmap.
        final Bitmap bitmap = loadPixmap = this.loadPixmap();
        final Texture texture;
        (this.texture = (texture = new Texture(bitmap))).setWrap(this.wrapS, this.wrapT);
        TextureRegistry.register(this);
        loadPixmap.dispose();
        return this.texture;
    }

    public int getPixmapWidth() {
        return this.width;
    }

    public int getPixmapHeight() {
        return this.height;
    }

    public ReleasableHandle newSprite() {
        return new ReleasableHandle(this);
    }

    /** Releasing is what the TimedObject's execute does for a texture. */
    @Override
    public void execute() {
        dispose();
    }

    public void dispose() {
        final Texture texture;
        final Texture texture2 = texture = this.texture;
        // The field is cleared first, so a second dispose disposes nothing, and a later getTexture
        // builds a new texture.
        this.texture = null;
        TextureRegistry.unregister(this);
        if (texture != null) {
            texture2.dispose();
        }
    }

    public Entry2 newRegion() {
        return new Entry2(this, 0, 0, -1, -1);
    }

    static {
        (DEFAULT = new CachedTexture(new Rgba8888FormatProvider())).addTag(DEFAULT);
        // Like DEFAULT above, a second instance is passed to its own addTag, but no field keeps
        // it.
        final CachedTexture cachedTexture;
        (cachedTexture = new CachedTexture(new DefaultDataSource())).addTag(cachedTexture);
    }
}
