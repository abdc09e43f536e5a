/*
 * Fills a lookup array at class load. It has one slot per ResultCode constant; indices 0, 1 and 2
 * get 1, 2 and 3, and every other slot stays 0.
 */
package app.ui;

public abstract class ResultCodeMap {

   public static final int[] switchMap;

   static {
      int[] map = switchMap = new int[ResultCode.values().length];

      // each entry is guarded in case the constant is missing at runtime
      try {
         ResultCode code = ResultCode.DEFAULT;
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         int[] entries = switchMap;
         ResultCode code = ResultCode.DEFAULT;
         entries[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         int[] entries = switchMap;
         ResultCode code = ResultCode.DEFAULT;
         entries[2] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
