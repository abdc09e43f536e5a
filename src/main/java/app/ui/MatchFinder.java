/*
 * Sliding-window base for LZ match finding. fillWindow copies input into window, and
 * availableAfterAdvance steps readPos, deferring positions that lack lookahead as pending skips.
 * flushSkips hands those skips to the subclass's skipMatches once enough data exists. The window
 * keeps matchLimit bytes of history behind readPos and lenLimit bytes of lookahead, and slides
 * down when readPos nears its end; create picks the subclass by type code.
 */
package app.ui;

public abstract class MatchFinder {
   public final int windowSize;
   public final byte[] window;
   public final int matchLimit;
   public final int lenLimit;
   public final int maxMatchLen;
   public final int depth;
   /** depth (the nice match length given to the constructor) under the name BinTreeMatchFinder reads. */
   public final int niceLength;
   /**
    * readPos starts at -1 so the first availableAfterAdvance lands on 0. pendingPos is the last
    * position with full lookahead and is set by fillWindow.
    */
   public int readPos = -1;
   public int pendingPos = -1;
   public boolean finishing = false;
   public int writePos = 0;
   public int pendingSkip = 0;

   /**
    * Rebases stored positions after the window slides. An entry at or below newBase becomes 0 and
    * the others drop by newBase; for example, base 96 turns 100 into 4 and 90 into 0.
    */
   public static void normalizeHashes(int count, int newBase, int[] hashes) {
      for(int k = 0; k < count; ++k) {
         int hash = hashes[k];
         if (hash <= newBase) {
            hashes[k] = 0;
         } else {
            hashes[k] = hash - newBase;
         }
      }

   }

   /**
    * Sums history, dictionary, lookahead plus 273, and a slack of half the dictionary plus 256 KiB
    * capped at 512 MiB. For example, dictSize 8 MiB with keepSizeBefore 4096 and keepSizeAfter 0
    * gives 4096 + 8388608 + 273 + 4456448 = 12849425.
    */
   public static int calcWindowSize(int dictSize, int keepSizeBefore, int keepSizeAfter) {
      return keepSizeBefore + dictSize + (keepSizeAfter + 273) + Math.min(dictSize / 2 + 262144, 536870912);
   }

   public static MatchFinder create(int dictionarySize, int keepSizeBefore, int keepSizeAfter, int bufferSize, int matchFinderType, int arrayOffset, BufferAllocator allocator) {
      // Codes 4 and 20 are the only ones accepted; any other code throws IllegalArgumentException.
      switch (matchFinderType) {
         case 4:
            return new BinTreeMatchFinder(dictionarySize, keepSizeBefore, keepSizeAfter, bufferSize, arrayOffset, allocator);
         case 20:
            return new BtMatchFinder(dictionarySize, keepSizeBefore, keepSizeAfter, bufferSize, arrayOffset, allocator);
         default:
            throw new IllegalArgumentException();
      }
   }

   public MatchFinder(int dictionarySize, int keepSizeBefore, int keepSizeAfter, int matchMaxLen, BufferAllocator allocator) {
      this.windowSize = calcWindowSize(dictionarySize, keepSizeBefore, keepSizeAfter);
      this.window = allocator.obtainBytes(this.windowSize);
      this.matchLimit = keepSizeBefore + dictionarySize;
      this.lenLimit = keepSizeAfter + 273;
      this.maxMatchLen = 273;
      this.depth = matchMaxLen;
      this.niceLength = matchMaxLen;
   }

   public abstract void fillTable(BufferAllocator allocator);

   public final int fillWindow(byte[] in, int off, int len) {
      assert !this.finishing;

      // Slides when lookahead space runs out. trimSize keeps matchLimit bytes up to readPos,
      // rounded down to a multiple of 16, and every position drops by it; for example, readPos
      // 1000 and matchLimit 900 give 101 & -16 = 96.
      if (this.readPos >= this.windowSize - this.lenLimit) {
         int trimSize = this.readPos + 1 - this.matchLimit & -16;
         int movedDataLength = this.writePos - trimSize;
         System.arraycopy(this.window, trimSize, this.window, 0, movedDataLength);
         this.readPos -= trimSize;
         this.pendingPos -= trimSize;
         this.writePos -= trimSize;
      }

      // Copies only what fits, so callers must resend the rest starting at off plus the returned
      // count.
      int bufferSpace = this.windowSize - this.writePos;
      int copyLength = len > bufferSpace ? bufferSpace : len;
      System.arraycopy(in, off, this.window, this.writePos, copyLength);
      this.writePos += copyLength;

      // Until lenLimit bytes exist, pendingPos stays where it is and flushSkips replays nothing.
      if (this.writePos >= this.lenLimit) {
         this.pendingPos = this.writePos - this.lenLimit;
      }

      this.flushSkips();
      return copyLength;
   }

   public final int availableBytes() {
      assert this.readPos != -1;
      return this.writePos - this.readPos;
   }

   /** peekByte under the name EncoderState calls it by. */
   public final int getByte(int distance) {
      return peekByte(distance);
   }

   public final int peekByte(int distance) {
      return this.window[this.readPos - distance] & 255;
   }

   /**
    * Advances first. If fewer than minLen bytes remain, it counts a pending skip and returns 0,
    * unless finishing with at least 4 bytes left, so tail positions are still searched once input
    * ends.
    */
   public final int availableAfterAdvance(int minLen) {
      assert minLen >= 4;
      ++this.readPos;
      int availableBytes = this.writePos - this.readPos;
      if (availableBytes < minLen && (availableBytes < 4 || !this.finishing)) {
         ++this.pendingSkip;
         availableBytes = 0;
      }

      return availableBytes;
   }

   public abstract IntQueue getMatchInfo();

   public abstract void skipMatches(int count);

   /**
    * Rewinds readPos by the deferred count so skipMatches walks those positions again, but only
    * once readPos is before pendingPos. The assert checks that the replay cleared at least some of
    * the skips.
    */
   public final void flushSkips() {
      int skips = this.pendingSkip;
      if (skips > 0 && this.readPos < this.pendingPos) {
         this.readPos -= skips;
         this.pendingSkip = 0;
         this.skipMatches(skips);
         assert this.pendingSkip < skips;
      }

   }
}
