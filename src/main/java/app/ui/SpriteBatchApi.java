/*
 * Declares a sprite batch's drawing operations on libGDX types: batch begin and end, color and
 * alpha, drawing textures, regions and rotated regions, transform and projection matrices,
 * shader-drawn shapes and raw vertex arrays. It extends Releasable.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public interface SpriteBatchApi extends Releasable {
   void begin();

   void end();

   Color getColor();

   void setAlphaValue(float alpha);

   /**
    * u, v, u2 and v2 are the texture coordinates of the area drawn into the given rectangle.
    */
   void drawTexture(Texture texture, float x, float y, float width, float height, float u, float v, float u2, float v2);

   void drawRegion(TextureRegion region, float x, float y, float width, float height);

   void drawRotated(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation);

   Matrix4 getTransformMatrix();

   void setTransformMatrix(Matrix4 transform);

   void setProjectionMatrix(Matrix4 projection);

   void drawShape(ShaderProgram shader);

   void drawVertices(Texture texture, float[] vertices, int count);
}
