/*
 * Lazily builds a TextureRegion over a CachedTexture atlas and caches it. getTexture stamps
 * startTime on every call. On a cache miss it registers the entry, tags the atlas and creates the
 * region. dispose, which both execute and finalize call, clears the cache, stamps the atlas time,
 * untags the atlas and unregisters the entry, so the next getTexture builds the region again.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class Entry2 extends TimedObject {
    public static final Entry2 placeholder = CachedTexture.DEFAULT.newRegion();
    public final CachedTexture atlas;
    public TextureRegion cachedRegion;
    public final int regionX;
    public final int regionY;
    public int width;
    public int height;

    public Entry2(CachedTexture atlas, int x, int y, int w, int h) {
        this.atlas = atlas;
        this.regionX = x;
        this.regionY = y;
        this.width = w;
        this.height = h;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final TextureRegion getTexture() {
        this.startTime = Clock.now;
        if (cachedRegion != null) {
            return cachedRegion;
        }
        TextureRegistry.register(this);
        atlas.addTag(this);
        Texture tex = atlas.getTexture();
        // Negative sizes mean "use the full texture size"
        if (this.width < 0) {
            this.width = tex.getWidth();
        }

        if (this.height < 0) {
            this.height = tex.getHeight();
        }

        cachedRegion = new TextureRegion(tex, this.regionX, this.regionY, this.width, this.height);
        return cachedRegion;
    }

    /** Releasing the region is what the TimedObject's execute does for it. */
    @Override
    public final void execute() {
        dispose();
    }

    public final void dispose() {
        cachedRegion = null;
        atlas.startTime = Clock.now;
        atlas.removeTag(this);
        TextureRegistry.unregister(this);
    }

    @Override
    public final void finalize() {
        try {
            dispose();
            super.finalize();
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
