/*
 * Tests single bits of the bits mask; every test is false while disabled.
 */
package app.ui;

public final class BitFlags {
   public int multiplier = 1;
   public boolean disabled = false;
   public int bits = 0;

   public boolean isFlagSet(int index) {
      return this.disabled ? false : (this.bits & 1 << index) != 0;
   }
}
