/*
 * Reads a two-level table of ShortTable entries from the owner's chunk buffer. At offset there are
 * count pairs of ints, each an entry-list offset and an entry count, and each list holds int pairs
 * that become ShortTable objects. The constructor only sizes the outer array; readEntries fills
 * it.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntryTable2 {
   public final ParsedTable owner;
   public final int offset;
   public final short count;
   public final ShortTable entries[][];

   public EntryTable2(ParsedTable owner, int offset, short tables) {
      super();
      this.owner = owner;
      this.offset = offset;
      this.count = tables;
      this.entries = new ShortTable[tables][];
   }

   public final void readEntries() {
      Chunk chunk = this.owner.chunk;
      ByteBuffer af = chunk.buffers.get(chunk.bufferId);
      chunk = this.owner.chunk;
      ByteBuffer bf = chunk.buffers.get(chunk.bufferId);
      chunk = this.owner.chunk;
      ByteBuffer cf = chunk.buffers.get(chunk.bufferId);
      int p;
      chunk = this.owner.chunk;
      // File offsets become buffer positions by subtracting the chunk's base offset; the outer
      // pairs are read through af and each inner list through bf.
      af.position(this.offset - chunk.baseOffset);

      for (int i = 0; i < this.count; i++) {
         int offset = af.getInt();
         int count = af.getInt();
         this.entries[i] = new ShortTable[count];
         chunk = this.owner.chunk;
         bf.position(offset - chunk.baseOffset);

         for (int j = 0; j < count; j++) {
            p = bf.getInt();
            int content = bf.getInt();
            this.entries[i][j] = new ShortTable(this.owner, p, content, cf);
         }
      }
   }
}
