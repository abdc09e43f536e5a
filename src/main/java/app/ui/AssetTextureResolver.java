/*
 * Fetches a Texture by path from a shared asset store, holding the store's lock during the lookup
 * so concurrent callers don't interleave.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class AssetTextureResolver implements TextureLoader6 {
  public final AssetKey assets;

  public AssetTextureResolver(AssetKey assets) {
    this.assets = assets;
  }

  @Override
  public final Texture loadTexture(String path) {
    AssetKey assets = this.assets;
    Object texture;
    synchronized (assets) {
      texture = assets.get(Texture.class, path);
    }
    return (Texture) texture;
  }
}
