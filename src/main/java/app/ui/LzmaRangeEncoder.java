/*
 * Range encoder for adaptive binary probabilities in the LZMA style, writing into a 64 KiB buffer
 * taken from the pool. Probabilities are 11-bit (0 to 2048). encodeBit narrows range, adapts the
 * probability and renormalises through shiftLow, whose cache and cacheSize hold back bytes until a
 * carry is settled. The static price table, bitTreeCost and probabilityCost estimate encoding cost
 * without encoding anything. reset must run before a new stream.
 */
package app.ui;

public final class LzmaRangeEncoder extends RangeCoderBase {

   /**
    * Prices in sixteenths of a bit, one bucket per 16 probability steps.
    */
   public static final int[] probabilities = new int[128];
   public long low;
   public int range;
   public long cacheSize;
   public byte cache;
   public final byte[] outBuffer;
   public int outPos;

   // Precomputes the bit price for each probability bucket.
   static {
      // Each bucket midpoint is squared four times, tracking the bits shifted out, to estimate its
      // logarithm. A midpoint near 1024, one half, gives a price of about 16, which is one bit.
      for(int prob = 8; prob < 2048; prob += 16) {
         int bitCount = 0;
         int iteration = 0;
         int current = prob;

         while(iteration < 4) {
            int squared = current * current;
            int bits = bitCount << 1;

            while((squared & -65536) != 0) {
               squared >>>= 1;
               ++bits;
            }

            ++iteration;
            current = squared;
            bitCount = bits;
         }

         probabilities[prob >> 4] = 161 - bitCount;
      }
   }


   public LzmaRangeEncoder(BufferAllocator pool) {
      this.outBuffer = pool.obtainBytes(65536);
      this.reset();
   }

   /**
    * probs.length must be a power of two, which becomes the leaf marker bit. With length 8 and
    * symbol 5, node starts at 13. It then walks 13→6→3→1, adding the costs of bits 1, 0 and 1.
    */
   public static int bitTreeCost(short[] probs, int symbol) {
      int cost = 0;
      int node = symbol | probs.length;

      while(true) {
         int bit = node & 1;
         node >>>= 1;
         cost = probabilityCost(probs[node], bit) + cost;
         if(node == 1) {
            return cost;
         }
      }
   }

   public static int probabilityCost(int prob, int bit) {
      assert bit == 0 || bit == 1;

      // For bit 1, the & binds first, so the index uses 2047 - prob, the chance of a 1. For bit 0
      // it uses prob unchanged.
      return probabilities[(prob ^ -bit & 2047) >>> 4];
   }

   public final void reset() {
      this.low = 0L;
      this.range = -1;
      this.cache = 0;
      this.cacheSize = 1L;
      this.outPos = 0;
   }

   /**
    * Encodes the bits from most significant down, starting at node 1 and following the same path
    * bitTreeCost prices.
    */
   public final void encodeBitTree(short[] probs, int symbol) {
      int index = 1;
      int mask = probs.length;

      do {
         mask >>>= 1;
         int bit = symbol & mask;
         this.encodeBit(index, bit, probs);
         index <<= 1;
         if(bit != 0) {
            index |= 1;
         }
      } while(mask != 1);

   }

   public final void encodeBit(int index, int bit, short[] probs) {
      short prob = probs[index];
      int range = this.range;
      // range is treated as unsigned, hence >>>. For bit 0 the probability moves 1/32 of the way
      // toward 2048, and for bit 1 it moves 1/32 of the way toward 0.
      int bound = (range >>> 11) * prob;
      if(bit == 0) {
         this.range = bound;
         probs[index] = (short)(prob + (2048 - prob >>> 5));
      } else {
         this.low += (long)bound & 4294967295L;
         this.range = range - bound;
         probs[index] = (short)(prob - (prob >>> 5));
      }

      // Once the top byte of range is zero, range shifts left 8 bits and low gives up one byte.
      if((this.range & -16777216) == 0) {
         this.range <<= 8;
         this.shiftLow();
      }

   }

   public final void shiftLow() {
      long low = this.low;
      int carry = (int)(low >>> 32);
      // A byte is written only when a carry is known or can no longer reach it. The cached byte
      // plus the carry is written first, then cacheSize - 1 pending 0xFF bytes, which a carry
      // turns into 0x00.
      if(carry != 0 || low < 4278190080L) {
         int pending = this.cache;

         do {
            this.outBuffer[this.outPos++] = (byte)(pending + carry);
            pending = 255;
         } while(--this.cacheSize != 0L);

         this.cache = (byte)((int)(this.low >>> 24));
      }

      ++this.cacheSize;
      this.low = (this.low & 16777215L) << 8;
   }
}
