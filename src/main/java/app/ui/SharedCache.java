package app.ui;

import java.util.HashMap;

/**
 * Stand-in: the DS data this reads isn't in the program. The textures the world's DS models share,
 * by id; AbstractWorldRenderer resets it on dispose.
 */
public final class SharedCache {
    public static final SharedCache INSTANCE = new SharedCache();

    public final HashMap<Integer, CachedTexture> textures = new HashMap<>();

    public void reset() {
        for (CachedTexture texture : textures.values()) {
            texture.dispose();
        }
        textures.clear();
    }
}
