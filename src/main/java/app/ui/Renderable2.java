/*
 * Bundles the state for one draw and can take it over from another instance.
 */
package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Renderable2 {

   public Shader shader;
   public final Renderable bounds;
   public Transform environment;
   public final Matrix4 transform;
   public ColorTarget texture;
   public Matrix4[] matrices;
   public Object userData;

   public Renderable2() {
      transform = new Matrix4();
      bounds = new Renderable();
   }

   public final Renderable2 copyFrom(Renderable2 source) {
      // Only the transform's values are copied into this instance's own Matrix4; texture,
      // matrices, environment, shader and user data become shared references.
      transform.set(source.transform.val);
      texture = source.texture;
      bounds.set(source.bounds);
      matrices = source.matrices;
      environment = source.environment;
      shader = source.shader;
      userData = source.userData;
      return this;
   }
}
