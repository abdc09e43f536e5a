package app.ui;

public abstract class MathUtil2 {
   /**
    * Despite its name this maps linearly: (amount - start) * end + offset. For amount 3, start 1,
    * end 2, offset 5 the result is 9.
    */
   public static float lerp(float amount, float start, float end, float offset) {
      return (amount - start) * end + offset;
   }
}
