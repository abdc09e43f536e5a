/*
 * Immutable triple of shorts built from BlendSettings. Shared constants are returned for the
 * disabled state and for four common combinations, and any other triple gets a new instance.
 */
package app.ui;

public final class BlendKey {
   public final short first;
   public final short second;
   public final short third;


   public static final BlendKey NONE = new BlendKey((short)-1, (short)-1, (short)-2);
   public static final BlendKey ERROR_A = new BlendKey((short)-2, (short)-2, (short)-3);
   public static final BlendKey ERROR_B = new BlendKey((short)-2, (short)-2, (short)-2);
   public static final BlendKey SPECIAL = new BlendKey((short)-4, (short)-4, (short)1);

   public static final BlendKey THREE_THREE_ONE = new BlendKey((short)3, (short)3, (short)1);
   public static final BlendKey THREE_TWO_ONE = new BlendKey((short)3, (short)2, (short)1);
   public static final BlendKey THREE_THREE_TWO = new BlendKey((short)3, (short)3, (short)2);
   public static final BlendKey THREE_TWO_TWO = new BlendKey((short)3, (short)2, (short)2);

   /**
    * Disabled settings give NONE. Otherwise a first value of zero or less takes a positive second
    * value, and a second value of zero or less takes first; for example primary 3, secondary 0,
    * mode 1 becomes 3,3,1 and returns THREE_THREE_ONE.
    */
   public static BlendKey fromState(BlendSettings state) {
      if (!state.enabled) {
         return NONE;
      }

      short first = (short)state.primary;
      short second = (short)state.secondary;
      short third = (short)state.mode;
      // a missing value falls back to the other one
      if (first <= 0 && second > 0) {
         first = second;
      }

      // This runs after the first fallback, so when both values are zero or less, second copies
      // first's value.
      if (second <= 0) {
         second = first;
      }

      return of(first, second, third);
   }

   /**
    * A first value of -1 gives NONE whatever the other two are, so of(-1, 5, 5) is NONE. The four
    * listed combinations that start with 3 return their shared constant, and anything else, such
    * as 2,2,1, allocates a new key.
    */
   public static BlendKey of(short first, short second, short third) {
      return first == -1 ? NONE : (first == 3 && second == 3 && third == 1 ? THREE_THREE_ONE : (first == 3 && second == 2 && third == 1 ? THREE_TWO_ONE : (first == 3 && second == 3 && third == 2 ? THREE_THREE_TWO : (first == 3 && second == 2 && third == 2 ? THREE_TWO_TWO : new BlendKey(first, second, third)))));
   }

   public BlendKey(short first, short second, short third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   public final short getFirst() {
      return this.first;
   }

   public final short getSecond() {
      return this.second;
   }
}
