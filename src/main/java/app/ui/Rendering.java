package app.ui;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** Screen-space helpers for drawing through a viewport (Widget2.draw). */
public final class Rendering {
   static final Vector3 corner = new Vector3();

   /**
    * The scissor rectangle in window pixels of an area given in batch coordinates: both corners go
    * through the batch transform, then through the camera into the viewport.
    */
   public static void drawWidget(Camera camera, float viewportX, float viewportY, float viewportWidth, float viewportHeight,
         Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
      corner.set(area.x, area.y, 0.0F).mul(batchTransform);
      camera.project(corner, viewportX, viewportY, viewportWidth, viewportHeight);
      scissor.x = corner.x;
      scissor.y = corner.y;
      corner.set(area.x + area.width, area.y + area.height, 0.0F).mul(batchTransform);
      camera.project(corner, viewportX, viewportY, viewportWidth, viewportHeight);
      scissor.width = corner.x - scissor.x;
      scissor.height = corner.y - scissor.y;
   }
}
