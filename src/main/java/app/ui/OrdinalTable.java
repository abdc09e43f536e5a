/*
 * Builds a lookup from TextureFormat ordinal to a small code: ordinals 0 to 3 map to 1 to 4 and
 * ordinal 5 maps to 5, while every other slot stays 0.
 */
package app.ui;

public abstract class OrdinalTable {
   public static final int[] ORDINAL_MAP;

   static {
      int[] map = ORDINAL_MAP = new int[((TextureFormat[])TextureFormat.VALUES.clone()).length];

      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[3] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[5] = 5;
      } catch (NoSuchFieldError e) {
      }

   }
}
