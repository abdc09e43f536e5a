package app.ui;

import com.badlogic.gdx.math.Matrix4;

public final class Renderable2 {

   public Material material;
   public final Renderable bounds;
   public Transform shader;
   public final Matrix4 transform;
   public ColorTarget texture;
   public Matrix4[] matrices;
   public Object userData;

   public Renderable2() {
      transform = new Matrix4();
      bounds = new Renderable();
   }

   /**
    * Copies the transform values and bounds into this object's own instances. The material,
    * shader, texture, matrices array and userData are shared by reference.
    */
   public final Renderable2 copyFrom(Renderable2 source) {
      transform.set(source.transform.val);
      texture = source.texture;
      bounds.copyFrom(source.bounds);
      matrices = source.matrices;
      shader = source.shader;
      material = source.material;
      userData = source.userData;
      return this;
   }
}
