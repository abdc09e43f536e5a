/*
 * Evaluates a piecewise cubic curve over an array of control vectors. init fixes the segment
 * layout and fills segmentCache with each segment's point at local offset 0. createView maps a
 * parameter t to a segment and a local offset, then calls basisPoint. init must run before
 * createView, because the no-argument constructor leaves every field null. Both paths use scratchA
 * as working storage.
 */
package app.ui;

public final class CatmullRomCurve implements CursorFactory {
   public Bag segmentCache;
   public Vector[] controlPoints;
   public int segmentCount;
   /**
    * basisPoint accepts only 3 here; open curves have this many fewer segments than points.
    */
   public int extraPoints;
   public boolean closed;
   public Vector scratchA;
   public Vector scratchB;
   public Vector scratchC;

   public CatmullRomCurve() {
   }

   public CatmullRomCurve(Vector[] points, int extraPoints, boolean closed) {
      this.init(points, extraPoints, closed);
   }

   /**
    * Needs at least one point, since points[0] is read. The scratch vectors are created only on
    * the first call and kept on later ones, and the cache is cleared and grown rather than
    * replaced. For example, 6 points with extraPoints 3 give 3 segments when open and 6 when
    * closed.
    */
   public final void init(Vector[] points, int extraPoints, boolean closed) {
      if (this.scratchA == null) {
         this.scratchA = points[0].negate();
      }

      if (this.scratchB == null) {
         this.scratchB = points[0].negate();
      }

      if (this.scratchC == null) {
         this.scratchC = points[0].negate();
      }

      this.controlPoints = points;
      this.extraPoints = extraPoints;
      this.closed = closed;
      this.segmentCount = closed ? points.length : points.length - extraPoints;
      // Cached start points: one per segment.
      int cachedCount = this.segmentCount;
      if (this.segmentCache == null) {
         this.segmentCache = new Bag(cachedCount);
      } else {
         this.segmentCache.clear();
         this.segmentCache.ensureCapacity(cachedCount);
      }

      for(int index = 0; index < cachedCount; ++index) {
         Bag cache = this.segmentCache;
         Vector point = points[0].negate();
         int start;
         if (closed) {
            start = index;
         } else {
            // Open curves start half the extra points in: with 3 extra points, (int)1.5 = 1, so
            // segment 0 is based at point 1.
            start = index + (int)((float)extraPoints * 0.5F);
         }

         cache.add(basisPoint(point, start, 0.0F, points, extraPoints, closed, this.scratchA));
      }

   }

   @Override
   public final Vector createView(float t, Vector out) {
      // Example: with 4 segments, t = 0.6 gives position 2.4, segment 2 and local 0.4. t = 1 gives
      // position 4, one past the end, so it clamps to segment 3 with local 1.0.
      float position = (float)this.segmentCount * t;
      int segment;
      if (t >= 1.0F) {
         segment = this.segmentCount - 1;
      } else {
         segment = (int)position;
      }

      float local = position - (float)segment;
      if (!this.closed) {
         segment += (int)((float)this.extraPoints * 0.5F);
      }

      return basisPoint(out, segment, local, this.controlPoints, this.extraPoints, this.closed, this.scratchA);
   }

   // Weighted sum of four neighbouring points with cubic basis weights; only 3 is accepted.
   public static Vector basisPoint(Vector out, int index, float t, Vector[] points, int extraPoints, boolean closed, Vector scratch) {
      if (extraPoints == 3) {
         int count = points.length;
         // At t = 0 the weights are 1/6 for the previous point, 4/6 for points[index], 1/6 for the
         // next point and 0 for index+2, which sum to 1.
         float inverse = 1.0F - t;
         float squared = t * t;
         float cubed = squared * t;
         out.add(points[index]).scale((cubed * 3.0F - squared * 6.0F + 4.0F) * 0.16666667F);
         // On an open curve, neighbours past either end are skipped. A closed curve wraps with
         // modulo, so index 0 takes point count-1 as its predecessor.
         if (closed || index > 0) {
            out.subtract(scratch.add(points[(count + index - 1) % count]).scale(inverse * inverse * inverse * 0.16666667F));
         }

         if (closed || index < count - 1) {
            out.subtract(scratch.add(points[(index + 1) % count]).scale((t * 3.0F + (squared * 3.0F + cubed * -3.0F) + 1.0F) * 0.16666667F));
         }

         if (closed || index < count - 2) {
            out.subtract(scratch.add(points[(index + 2) % count]).scale(cubed * 0.16666667F));
         }

         return out;
      } else {
         throw new IllegalArgumentException();
      }
   }
}
