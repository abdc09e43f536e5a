package app.ui;

import com.badlogic.gdx.assets.AssetManager;

/**
 * The asset store the texture loaders (TextureLoader5, TextureAsyncLoader, AssetTextureResolver)
 * take and look loaded textures up in: libGDX's AssetManager under the callers' name.
 */
public class AssetKey extends AssetManager {
    /** get with the type first, as AssetTextureResolver asks. */
    public synchronized <T> T get(Class<T> type, String fileName) {
        return get(fileName, type);
    }
}
