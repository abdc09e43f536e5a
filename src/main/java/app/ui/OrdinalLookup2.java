/*
 * Maps each ScaleLevel ordinal to a small code: TWO to 1, ZERO to 2, ONE to 3, and any other level
 * to 0.
 */
package app.ui;

public abstract class OrdinalLookup2 {
   public static final int[] ordinalCodes;

   static {
      ordinalCodes = new int[ScaleLevel.values.length];

      // A constant missing at run time only leaves its own slot at 0; the other assignments still
      // run.
      try {
         ordinalCodes[ScaleLevel.TWO.ordinal] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalCodes[ScaleLevel.ZERO.ordinal] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         ordinalCodes[ScaleLevel.ONE.ordinal] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
