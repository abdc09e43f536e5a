/*
 * Wraps another Paint and adds optional padding, a fixed width or height, shrinking and a
 * visibility condition. Size queries report the fixed size when one is set, and otherwise the
 * inner size plus padding. Drawing checks visibility, insets the given box by the padding,
 * optionally shrinks the box to the inner size, then delegates to the inner paint.
 */
package app.ui;

public final class PaddedLayout implements Paint {
   public final Paint inner;
   public final Spacing bounds;
   public final Spacing padding;
   public final int fixedWidth;
   public final int fixedHeight;
   public final boolean shrinkToFit;
   public final StateCondition visibility;

   public PaddedLayout(Paint inner, Spacing bounds, Spacing padding, int fixedWidth, int fixedHeight, boolean shrinkToFit, StateCondition visibility) {
      this.inner = inner;
      this.bounds = bounds;
      this.padding = padding;
      this.fixedWidth = fixedWidth;
      this.fixedHeight = fixedHeight;
      this.shrinkToFit = shrinkToFit;
      this.visibility = visibility;
   }

   @Override
   public final int getWidth() {
      // A fixedWidth of 0 or more wins, so 0 counts as a real width and only negative values fall
      // through; with fixedWidth -1, inner width 50 and padding 4 left and 6 right, this returns
      // 60.
      return this.fixedWidth >= 0?this.fixedWidth:(this.padding != null?this.inner.getWidth() + this.padding.left + this.padding.right:this.inner.getWidth());
   }

   @Override
   public final int getHeight() {
      // Same rule as getWidth, using top and bottom padding.
      return this.fixedHeight >= 0?this.fixedHeight:(this.padding != null?this.inner.getHeight() + this.padding.top + this.padding.bottom:this.inner.getHeight());
   }

   @Override
   public final void draw(Canvas canvas, Chooser chooser, int x, int y, int width, int height) {
      // A null condition means always visible; otherwise nothing is drawn when the condition
      // rejects the chooser.
      if(this.visibility == null || this.visibility.accepts(chooser)) {
         if(this.padding != null) {
            x += this.padding.left;
            y += this.padding.top;
            // Clamped at zero, so padding wider than the box gives 0 rather than a negative size;
            // width 100 with padding 4 and 6 becomes 90, drawn at x+4.
            width = Math.max(0, width - this.padding.left - this.padding.right);
            height = Math.max(0, height - this.padding.top - this.padding.bottom);
         }

         if(this.shrinkToFit) {
            int availableWidth = width;
            int availableHeight = height;
            // Never grows the box: an inner width of 50 in 90 available gives 50, and 120 in 90
            // gives 90; both the available and the shrunk sizes go to MathUtil3.centerOffset to
            // place it.
            width = Math.min(width, this.inner.getWidth());
            height = Math.min(height, this.inner.getHeight());
            x = MathUtil3.centerOffset(availableWidth, width, 2, x);
            y = MathUtil3.centerOffset(availableHeight, height, 2, y);
         }

         this.inner.draw(canvas, chooser, x, y, width, height);
      }
   }

   @Override
   public final void draw(Canvas canvas, Chooser rect, int x, int y) {
      // Draws the inner paint at its preferred size, so fixed sizes play no part here.
      this.draw(canvas, rect, x, y, this.padding != null?this.inner.getWidth() + this.padding.left + this.padding.right:this.inner.getWidth(), this.padding != null?this.inner.getHeight() + this.padding.top + this.padding.bottom:this.inner.getHeight());
   }

   public final Spacing getBounds() {
      return this.bounds;
   }

   @Override
   public final Paint withTint(Color3 tint) {
      // Only inner is tinted; bounds, padding and visibility are shared.
      return new PaddedLayout(this.inner.withTint(tint), this.bounds, this.padding, this.fixedWidth, this.fixedHeight, this.shrinkToFit, this.visibility);
   }

   @Override
   public final TextureRegion getRegion() {
      return null;
   }
}
