/*
 * In-out easing curve built from base^((2p-1)*exponent), shifted and scaled so that progress 0,
 * 0.5 and 1 map to 0, 0.5 and 1.
 */
package app.ui;

public class PowerEase extends BaseBreakEngine {
   public final float base;
   public final float exponent;
   public final float minPow;
   public final float scale;

   public PowerEase(float base, float exponent) {
      this.base = base;
      this.exponent = exponent;
      // minPow is the raw curve value at progress 0 and is subtracted so the ease starts at 0;
      // scale stretches the rest to reach 0.5 at the midpoint. With base 2 and exponent 10, minPow
      // is 1/1024, about 0.000977.
      this.minPow = (float)Math.pow((double)base, (double)(-exponent));
      this.scale = 1.0F / (1.0F - this.minPow);
   }

   public float apply(float progress) {
      // The second half mirrors the first, so apply(p) equals 1 - apply(1 - p); at progress 1 the
      // power term equals minPow and the result is 1.
      return progress <= 0.5F ? ((float)Math.pow((double)this.base, (double)((progress * 2.0F - 1.0F) * this.exponent)) - this.minPow) * this.scale / 2.0F : (2.0F - ((float)Math.pow((double)this.base, (double)((progress * 2.0F - 1.0F) * -this.exponent)) - this.minPow) * this.scale) / 2.0F;
   }
}
