package app.ui;

/** The item sprites (ids 5001 and up) under the name MinimizedSharedScene reads them by: SpriteCache's. */
public final class Images {
    private Images() {
    }

    public static CachedTexture get(short id) {
        return SpriteCache.INSTANCE.findSprite(id);
    }
}
