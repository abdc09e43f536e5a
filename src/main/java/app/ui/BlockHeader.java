/*
 * Immutable holder of block settings. The depth field takes the constructor's dictSizeCounter
 * argument, and nothing here checks any of the values.
 */
package app.ui;

public final class BlockHeader {
   public final int blockSize;
   public final int dictSize;
   public final int depth;
   public final boolean enabled;
   public final boolean sync;

   public BlockHeader(int blockSize, int dictSize, int dictSizeCounter, boolean enabled, boolean sync) {
      this.blockSize = blockSize;
      this.dictSize = dictSize;
      this.depth = dictSizeCounter;
      this.enabled = enabled;
      this.sync = sync;
   }
}
