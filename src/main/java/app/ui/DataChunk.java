/*
 * Reads a byte payload placed relative to a base offset: writeValues stores that base in slot, and
 * prepare depends on it to skip an eight-byte header, read offset and length, and copy the bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DataChunk extends BufferEncoder {
   public byte[] data;
   public int size;
   public int count;
   public int flags = 0;
   public ByteBuffer buffer = null;

   @Override
   public final void writeValues(ByteBuffer buffer, int... values) {
      this.slot = buffer.getInt();
   }

   @Override
   public final void prepare(ByteBuffer buffer) {
      buffer.getShort();
      buffer.getShort();
      buffer.getInt();
      int dataOffset = buffer.getInt();
      int length = buffer.getInt();
      // Example: slot 64 and dataOffset 32 copy length bytes starting at absolute position 96.
      buffer.position(this.slot + dataOffset);
      this.data = new byte[length];
      buffer.get(this.data);
   }
}
