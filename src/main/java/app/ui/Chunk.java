package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads a fixed 32-byte header of eight ints; only version, fileSize and tableOffset are kept.
 */
public final class Chunk {
   public final int version;
   public final int fileSize;
   public final int tableOffset;
   public DecodedByteBuffer source;
   public final boolean flag;
   /** Under ParsedTable's readers' names (EntryTable2, ShortTable, ResourceLoader): offsets in the
    *  data are absolute, less the load address (fileSize); file and index are source and flag. */
   public final int baseOffset, offset;
   /** WorldMap's names for baseOffset and flag. */
   public final int base;
   public final boolean start;
   public final boolean index;
   public DecodedByteBuffer file;
   public final int bufferId = 0;
   /** Each get decodes the data afresh, so every caller gets its own position. */
   public final java.util.List<ByteBuffer> buffers = new java.util.AbstractList<ByteBuffer>() {
      @Override public ByteBuffer get(int i) { return data(); }
      @Override public int size() { return 1; }
   };

   public Chunk(ByteBuffer buffer, boolean flag) {
      this.version = buffer.getInt();
      this.fileSize = buffer.getInt();
      buffer.getInt();
      buffer.getInt();
      buffer.getInt();
      buffer.getInt();
      this.tableOffset = buffer.getInt();
      buffer.getInt();
      this.flag = flag;
      this.baseOffset = this.offset = this.base = this.fileSize;
      this.start = flag;
      this.index = flag;
   }

   public final ByteBuffer data() {
      // Requires source to have been assigned before this is called, or it throws
      // NullPointerException.
      return this.source.getDecodedBuffer(this.flag);
   }
}
