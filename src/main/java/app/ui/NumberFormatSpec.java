/*
 * Number format settings holding grouping size, a grouping flag, minimum integer digits and a
 * symbol kind. withMinIntegerDigits returns a modified copy and leaves the receiver as it was.
 */
package app.ui;

public final class NumberFormatSpec extends Format4 {
   public final int groupingSize;
   public final boolean grouping;
   public int minIntDigits;
   public ShapeKind symbols;

   public final NumberFormatSpec withMinIntegerDigits(int minIntegerDigits) {
      // The range is 1 to 999 inclusive; 0 or 1000 throws, and no copy is made.
      if (minIntegerDigits >= 1 && minIntegerDigits <= 999) {
         NumberFormatSpec copy = this.copy();
         copy.minIntDigits = minIntegerDigits;
         return copy;
      } else {
         throw new IllegalArgumentException("Integer digits must be between 1 and 999 (inclusive)");
      }
   }

   public final NumberFormatSpec copy() {
      // The symbols reference is passed through, so the copy and the original share it.
      return new NumberFormatSpec(this.groupingSize, this.grouping, this.minIntDigits, this.symbols);
   }

   public NumberFormatSpec(int groupingSize, boolean grouping, int minIntDigits, ShapeKind symbols) {
      this.groupingSize = groupingSize;
      this.grouping = grouping;
      this.minIntDigits = minIntDigits;
      this.symbols = symbols;
   }
}
