/*
 * Defines a drawing contract that takes position, origin, size, scale and rotation in one call.
 */
package app.ui;

public interface TextureRenderer extends Drawable2 {
   void drawTexture(Batch2 batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);
}
