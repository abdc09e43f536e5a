/*
 * Ties a camera to a viewport rectangle. x, y, z and depth are passed as that rectangle to
 * glViewport and to every camera call, while width and height set the camera's view size.
 * applyTransform sets the viewport, view size and optional centering; draw, unproject and
 * transformPoint then map through the same rectangle.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.collision.Ray;

public abstract class Widget2 {
   public Camera body;
   public float width;
   public int z;
   public float height;
   public int y;
   public int depth;
   public int x;
   public final Vector3 scratch = new Vector3();

   public void applyTransform(boolean centerCamera) {
      ServiceRegistry.textureCache.glViewport(this.x, this.y, this.z, this.depth);
      Camera camera = this.body;
      camera.viewportWidth = this.width;
      camera.viewportHeight = this.height;
      // Centering makes the view span 0 to width and 0 to height: an 800 by 480 view puts the
      // camera at 400, 240.
      if (centerCamera) {
         Vector3 position = camera.position;
         position.x = this.width / 2.0F;
         position.y = this.height / 2.0F;
         position.z = 0.0F;
      }

      camera.update();
   }

   public final void draw(Matrix4 transform, Rectangle area, Rectangle scissor) {
      Rendering.drawWidget(this.body, this.x, this.y, this.z, this.depth, transform, area, scissor);
   }

   public final void setBody(Camera body) {
      this.body = body;
   }

   public final void setSize(float width, float height) {
      this.width = width;
      this.height = height;
   }

   /**
    * The given screen size is ignored; the widget recenters on its own width and height.
    */
   public void onResize(int screenWidth, int screenHeight) {
      this.applyTransform(true);
   }

   /**
    * A window point (y downwards, as touches give it) in the camera's world, on the near plane
    * (TouchHandler's pan point, DragTouchHandler's tap).
    */
   public final void unproject(Vector2 point) {
      // Only the x and y of the ray's origin are kept.
      Ray ray = this.body.getPickRay(point.x, point.y, this.x, this.y, this.z, this.depth);
      point.x = ray.origin.x;
      point.y = ray.origin.y;
   }

   /**
    * Projects the world point at z 1 into window coordinates. The shared scratch vector is reused,
    * so calls share that object.
    */
   public final void transformPoint(Vector2 point) {
      Vector3 vector = this.scratch;
      vector.x = point.x;
      vector.y = point.y;
      vector.z = 1.0F;
      this.body.project(vector, this.x, this.y, this.z, this.depth);
      vector = this.scratch;
      point.x = vector.x;
      point.y = vector.y;
   }
}
