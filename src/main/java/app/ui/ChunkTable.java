/*
 * Parses a chunk directory that follows the pack header: a 4-byte tag and one skipped int come
 * first, then a count, then that many 16-byte records. The first two little-endian ints of each
 * record become a BufferView.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkTable {
   public final int count;
   public final BufferView[] entries;

   public ChunkTable(PackHeader header) {
      ByteBuffer buffer = header.duplicateLittleEndian();
      buffer.position(header.size);
      // skip the 4-byte tag and the int after it
      byte[] tag = new byte[4];
      buffer.get(tag);
      buffer.getInt();
      this.count = buffer.getInt();
      this.entries = new BufferView[this.count];

      for(int index = 0; index < this.count; ++index) {
         this.entries[index] = new BufferView(header, buffer.getInt(), buffer.getInt());
         buffer.position(buffer.position() + 8);
      }

   }
}
