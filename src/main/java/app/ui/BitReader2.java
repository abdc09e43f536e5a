/*
 * Reads fields of up to 32 bits from a byte buffer, least significant bit first, and carries the
 * byte position and bit offset between calls in public fields that callers set up.
 */
package app.ui;

public final class BitReader2 {
   public byte[] buffer = null;
   public int byteCount = 0;
   public int limit = 0;
   public int bytePos = 0;
   public int bitPos = 0;
   public static final int[] MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};

   public int readBits(int count) {
      // count outside 0 to 32 runs past the end of MASKS.
      int mask = MASKS[count];
      int endBit = this.bitPos + count;
      // Near the limit the position still advances by the requested bits, but -1 is returned
      // instead of data.
      if(this.byteCount + 4 >= this.limit && MathUtil3.centerOffset(endBit, 1, 8, this.byteCount) >= this.limit) {
         this.bytePos += endBit / 8;
         this.byteCount += endBit / 8;
         this.bitPos = endBit & 7;
         return -1;
      } else {
         // Example: bitPos 3 and count 7 give endBit 10, so five bits come from this byte and two
         // from the next, and the position ends one byte on at bitPos 2.
         int bits = (this.buffer[this.bytePos] & 255) >>> this.bitPos;
         if(endBit > 8) {
            bits |= (this.buffer[this.bytePos + 1] & 255) << 8 - this.bitPos;
            if(endBit > 16) {
               bits |= (this.buffer[this.bytePos + 2] & 255) << 16 - this.bitPos;
               if(endBit > 24) {
                  bits |= (this.buffer[this.bytePos + 3] & 255) << 24 - this.bitPos;
                  if(endBit > 32 && this.bitPos != 0) {
                     bits |= (this.buffer[this.bytePos + 4] & 255) << 32 - this.bitPos;
                  }
               }
            }
         }

         this.bytePos += endBit / 8;
         this.byteCount += endBit / 8;
         this.bitPos = endBit & 7;
         return bits & mask;
      }
   }
}
