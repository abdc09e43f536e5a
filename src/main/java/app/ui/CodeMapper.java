/*
 * Maps the eight codes 2560 to 2567 to fixed result codes through a switch, gives the same eight
 * as its value array and reports kind 8. A code outside the switch throws IllegalArgumentException
 * carrying that code as its message.
 */
package app.ui;

public final class CodeMapper implements ArrayProvider {
   public static final CodeMapper INSTANCE = new CodeMapper();
   public static final short[] CODES = new short[]{2560, 2561, 2562, 2563, 2564, 2565, 2566, 2567};

   @Override
   public final short lookup(short code) {
      switch(code) {
         case 2560:
            return 596;
         case 2561:
            return 354;
         case 2562:
            return 97;
         case 2563:
            return 623;
         case 2564:
            return 545;
         case 2565:
            return 630;
         case 2566:
            return 359;
         // 2568 is accepted here and maps like 2567, although CODES does not list it.
         case 2567:
         case 2568:
            return 491;
         default:
            throw new IllegalArgumentException(String.valueOf(code));
      }
   }

   @Override
   public final short[] values() {
      return CODES;
   }

   @Override
   public final byte kind() {
      return 8;
   }
}
