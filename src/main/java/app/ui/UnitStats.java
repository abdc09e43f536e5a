/*
 * Getter-only view of texture, shape, anchor, alpha, scale and level.
 */
package app.ui;

public interface UnitStats {

   TextureRegion getTexture();
   MapProperties getShape();

   TileObjects getAnchor();
   float getAlpha();
   float getScale();

   int getLevel();
}
