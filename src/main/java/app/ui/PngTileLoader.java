/*
 * Media source for a single PNG image. getPlayers builds one texture entry on its first call and
 * caches it. The texture loads through createStream, which decodes a Bitmap from the source
 * context.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

public final class PngTileLoader extends MediaSource {
    public static final Logger2 logger = LogFactory.getLogger(PngTileLoader.class);
    public static final Logger2 modLogger = LogFactory.getLogger("mod");
    public Entry2[] cachedTiles = null;

    public PngTileLoader(Source2 source) {
        super(source);
    }

    @Override
    public final Entry2[] getPlayers(TextureWrap textureWrap) {
        // Once cached, the entry is returned as is, so a different wrap mode on later calls has no
        // effect.
        if (this.cachedTiles != null) {
            return this.cachedTiles;
        }
        CachedTexture texture = new CachedTexture(this::createStream);
        texture.wrapS = textureWrap;
        texture.wrapT = textureWrap;
        // A single entry at origin 0,0 covering the texture.
        Entry2[] tiles = new Entry2[]{new Entry2(texture, 0, 0, -1, -1)};
        this.cachedTiles = tiles;
        return tiles;
    }

    @Override
    public final Bitmap createStream() {
        try {
            return new Bitmap(this.context);
        } catch (Exception e) {
            logger.error("Error loading png {}", this.context.path(), e);
            modLogger.error("Error loading png {}", this.context.path(), e);
            // When ErrorPolicy deems the error non-fatal, it has already been logged to both
            // loggers, and a blank RGBA texture replaces the image so loading continues.
            if (ErrorPolicy.isFatal((NestedIterationException) e)) {
                throw e;
            }
            return BlankTexture.RGBA_BLANK;
        }
    }
}
