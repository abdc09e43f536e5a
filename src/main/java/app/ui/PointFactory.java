/*
 * createBounds ignores x2 and y2 and returns the shared SHARED_POINT set to x and y, which the
 * next call overwrites.
 */
package app.ui;

public final class PointFactory extends GameConstants {
   @Override
   public final Vector2 createBounds(float x, float y, float x2, float y2) {
      Vector2 point = SHARED_POINT;
      point.x = x;
      point.y = y;
      return point;
   }
}
