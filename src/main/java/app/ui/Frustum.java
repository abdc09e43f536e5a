/*
 * Computes the six bounding planes of a view volume by projecting the eight corners of the unit
 * cube through a matrix. update copies the corners into a working array, projects them in place,
 * copies them into points and builds each plane from three corners. The arrays are reused, so each
 * call overwrites the previous points and planes.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

public final class Frustum {
   public final Plane[] planes = new Plane[6];
   /**
    * Corners as x,y,z triples: indices 0 to 3 lie at z = -1 and 4 to 7 at z = +1, each going
    * around its face.
    */
   public static final float[] UNIT_CORNERS = new float[]{-1.0F, -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F, -1.0F, -1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F, 1.0F, 1.0F, -1.0F, 1.0F, 1.0F};
   public final Vector3[] points = new Vector3[]{new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3(), new Vector3()};
   public final float[] projected = new float[24];
   public static final Vector3 scratch = new Vector3();

   public Frustum() {
      for(int i = 0; i < 6; ++i) {
         this.planes[i] = new Plane(new Vector3(), 0.0F);
      }

   }

   public final void update(Matrix4 matrix) {
      float[] corners = UNIT_CORNERS;
      System.arraycopy(corners, 0, this.projected, 0, corners.length);
      // Transforms 8 vectors of stride 3 from offset 0 and divides each by w, which is what maps
      // the cube through a projection.
      Matrix4.prj(matrix.val, this.projected, 0, 8, 3);
      int offset = 0;

      for(int i = 0; i < 8; ++i) {
         Vector3 point = this.points[i];
         point.x = this.projected[offset++];
         point.y = this.projected[offset++];
         point.z = this.projected[offset++];
      }

      // Planes 0 and 1 use the z = -1 and z = +1 faces; the others use x = -1, x = +1, y = +1 and
      // y = -1. The order of the three points sets each normal's direction.
      this.planes[0].set(this.points[1], this.points[0], this.points[2]);
      this.planes[1].set(this.points[4], this.points[5], this.points[7]);
      this.planes[2].set(this.points[0], this.points[4], this.points[3]);
      this.planes[3].set(this.points[5], this.points[1], this.points[6]);
      this.planes[4].set(this.points[2], this.points[3], this.points[6]);
      this.planes[5].set(this.points[4], this.points[0], this.points[1]);
   }
}
