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
   }

   public final ByteBuffer data() {
      // Requires source to have been assigned before this is called, or it throws
      // NullPointerException.
      return this.source.getDecodedBuffer(this.flag);
   }
}
