/*
 * Converts a four-int array of sign, hours, minutes and seconds into a resolved TimeValue that
 * holds both a signed millisecond total and its formatted text.
 */
package app.ui;

public final class DurationConverter extends Transformer {
   private static final boolean assertionsOff;

   @Override
   public final Object compute(Object type, Object value) {
      int[] components = (int[])value;
      // These range checks run only when assertions are enabled for TimeFormatter's class;
      // otherwise out-of-range components pass straight through to the arithmetic.
      if (!assertionsOff && components.length != 4) {
         throw new AssertionError();
      } else if (!assertionsOff && components[0] != 1 && components[0] != -1) {
         throw new AssertionError();
      } else if (!assertionsOff && (components[1] < 0 || components[1] > 23)) {
         throw new AssertionError();
      } else if (!assertionsOff && (components[2] < 0 || components[2] > 59)) {
         throw new AssertionError();
      } else if (!assertionsOff && (components[3] < 0 || components[3] > 59)) {
         throw new AssertionError();
      } else {
         // Only a negative components[0] marks the text as negative; hours, minutes and seconds
         // are formatted as unsigned magnitudes.
         String formatted = TimeFormatter.format(components[1], components[2], components[3], components[0] < 0);
         // Example: {-1, 1, 2, 3} gives (3600 + 120 + 3) * -1 * 1000 = -3723000 ms.
         int totalMs = (components[1] * 60 * 60 + components[2] * 60 + components[3]) * components[0] * 1000;
         TimeValue result = new TimeValue(totalMs, formatted);
         result.resolved = true;
         return result;
      }
   }

   static {
      assertionsOff = !TimeFormatter.class.desiredAssertionStatus();
   }
}
