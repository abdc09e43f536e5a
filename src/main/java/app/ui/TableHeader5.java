/*
 * Reads a fixed-layout record at an absolute address from a chunk, positioned at the address minus
 * the chunk's fileSize; the skipped reads keep the later fields aligned.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TableHeader5 {
   public final short formatVersion;
   public final short xMin;
   public final short yMin;
   public final short xMax;
   public final short yMax;
   public final int offset;

   public TableHeader5(int address, Chunk header) {
      ByteBuffer data = header.data();
      data.position(address - header.fileSize);
      this.formatVersion = data.getShort();
      this.xMin = data.getShort();
      this.yMin = data.getShort();
      this.xMax = data.getShort();
      data.getShort();
      this.yMax = data.getShort();
      data.getInt();
      this.offset = data.getInt();
      data.getInt();
   }
}
