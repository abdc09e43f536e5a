/*
 * Implements TextureLookup by loading the asset through the TextureLoader6 and wrapping the
 * resulting Texture in a new TextureRegion on every lookup.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class AssetTextureSource implements TextureLookup {

   public final TextureLoader6 assets;

   public AssetTextureSource(TextureLoader6 assets) {
      this.assets = assets;
   }

   @Override
   public final TextureRegion findTexture(String assetId) {
      Texture texture = (Texture)this.assets.loadTexture(assetId);
      return new TextureRegion(texture);
   }
}
