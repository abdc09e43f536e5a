package app.ui;

public abstract class MathUtil2 {
   /**
    * Despite its name this maps linearly: (amount - start) * end + offset. For amount 3, start 1,
    * end 2, offset 5 the result is 9.
    */
   public static float lerp(float amount, float start, float end, float offset) {
      return (amount - start) * end + offset;
   }

   /** lerp under HslColorSpace's name: (a - b) * c + d. */
   public static float subMulAdd(float a, float b, float c, float d) {
      return lerp(a, b, c, d);
   }

   /** lerp under TransformedShape's name: value moved from origin by scale, (value - origin) * scale + base. */
   public static float scaleAround(float value, float origin, float scale, float base) {
      return lerp(value, origin, scale, base);
   }
}
