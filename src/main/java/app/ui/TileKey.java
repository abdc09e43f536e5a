/*
 * A map key for a tile cell: two keys are equal when both cell coordinates match and their regions
 * hold the same texture object.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class TileKey {
   public int cellY;
   public int cellX;
   public TextureRegion textureRegion;

   @Override
   public final boolean equals(Object other) {
      if(other == null) {
         return false;
      } else {
         TileKey key = (TileKey)other;
         return this.cellY == key.cellY && this.cellX == key.cellX && this.textureRegion.texture == key.textureRegion.texture;
      }
   }

   @Override
   public final int hashCode() {
      Texture texture = this.textureRegion.texture;
      // A null texture hashes as 0, so a null texture at cellX 2 and cellY 3 gives (0*31+2)*31+3 =
      // 65.
      return ((texture != null ? texture.hashCode() : 0) * 31 + this.cellX) * 31 + this.cellY;
   }
}
