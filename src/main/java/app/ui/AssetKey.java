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

    /** AnimatedTextureInfluencer's load: a texture by name, loaded at once, as it gets it right after. */
    public synchronized void load(String fileName) {
        load(fileName, com.badlogic.gdx.graphics.Texture.class);
        finishLoadingAsset(fileName);
    }
}
