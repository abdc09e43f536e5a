/*
 * Reads bits from a 32768-entry circular array, where each entry counts as 1 when nonzero and 0
 * otherwise. A read position wraps around the array, and bitCount totals how many entries have
 * been consumed.
 */
package app.ui;

public final class SlidingWindow {
   public final int[] window = new int[32768];
   public int lastIndex = 0;
   public int bitCount = 0;
   public int readPos = 0;

   public final int readBits(int count) {
      int[] words = this.window;
      int bits = 0;
      int pos = this.readPos;
      this.bitCount += count;
      // The fast path skips masking when the read cannot reach the end. Bits are packed first
      // entry highest, so entries 1, 0 and 5 give binary 101, which is 5.
      if (pos + count < 32768) {
         while(count-- > 0) {
            bits = bits << 1 | (words[pos++] != 0?1:0);
         }
      } else {
         int wrapped;
         for(wrapped = pos; count-- > 0; wrapped = wrapped + 1 & 0x7fff) {
            bits = bits << 1 | (words[wrapped] != 0?1:0);
         }

         pos = wrapped;
      }

      this.readPos = pos;
      return bits;
   }

   public final int readNext() {
      int pos = this.readPos;
      int value = this.window[pos];
      ++this.bitCount;
      this.readPos = pos + 1 & 0x7fff;
      return value;
   }
}
