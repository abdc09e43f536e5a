/*
 * Tests flag bits of a CharProps entry: isSet reads the entry's flags through mask and reports
 * whether any bit of bit is set.
 */
package app.ui;

public class FlagChecker {
   public final CharProps source;
   public final int bit;
   public final int mask;

   /**
    * The third argument is ignored and the mask is fixed at 1.
    */
   public FlagChecker(CharProps source, int bit, int unused) {
      this.source = source;
      this.mask = 1;
      this.bit = bit;
   }

   public FlagChecker(CharProps source, int mask) {
      this.source = source;
      this.mask = mask;
      this.bit = 0;
   }

   public boolean isSet(int index) {
      return (this.source.readFlags(index, this.mask) & this.bit) != 0;
   }
}
