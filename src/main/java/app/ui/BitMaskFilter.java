/*
 * Passes a character only when mask has the bit at that character's CharTable type set.
 */
package app.ui;

public final class BitMaskFilter implements CharFilter {

   public final int mask;


   public BitMaskFilter(int mask) {
      this.mask = mask;
   }

   @Override
   public final boolean test(int c) {
      return (1 << CharTable.INSTANCE.getType(c) & this.mask) != 0;
   }
}
