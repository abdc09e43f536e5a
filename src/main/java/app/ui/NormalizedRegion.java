/*
 * Names a rectangle; the no-argument constructor gives the unit square at the origin, with width
 * and height 1, and an empty name.
 */
package app.ui;

public final class NormalizedRegion extends RegionBase {
   public final Rectangle bounds;
   public final String name;

   public NormalizedRegion() {
      this(0.0F, 0.0F, 1.0F, 1.0F, "");
   }

   public NormalizedRegion(float x, float y, float width, float height, String name) {
      this.bounds = new Rectangle(x, y, width, height);
      this.name = name;
   }
}
