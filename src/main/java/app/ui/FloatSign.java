/*
 * Four sign constants ordered negative to positive; COUNT holds four.
 */
package app.ui;

public enum FloatSign {
   NEG,
   NEG_ZERO,
   POS_ZERO,
   POS;

   public static final int COUNT;

   static {
      COUNT = values().length;
      values();
   }
}
