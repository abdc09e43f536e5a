package app.ui;

import java.nio.ByteBuffer;

public class FloatTableReader {
   public final ByteBuffer buffer;
   public final int rowCount;
   public final int rowStride;
   /** RoomView's name for rowCount. */
   public final int frameCount;

   public FloatTableReader(ByteSource2 source) {
      this.buffer = source.getBuffer();
      // The header holds the row count, then a format tag; rows start at byte 8.
      this.rowCount = this.buffer.getInt();
      this.frameCount = this.rowCount;
      // The format tag decides how many bytes each row takes.
      switch (this.buffer.getInt()) {
      case 65536:
         this.rowStride = 12;
         break;
      case 65792:
         this.rowStride = 24;
         break;
      case 65793:
         this.rowStride = 36;
         break;
      default:
         // Unknown format tags are rejected.
         throw new RuntimeException();
      }

      // The remaining bytes must match rows exactly, so truncated or padded data fails here.
      if (this.buffer.remaining() != this.rowCount * this.rowStride) {
         throw new RuntimeException();
      }
   }

   /** RoomView's name for readCell: the rows are an animation's frames (frameCount). */
   public final float valueAt(int column, int row) {
      return readCell(column, row);
   }

   public float readCell(int column, int row) {
      // Rows past the end clamp to the last row; with zero rows this gives -1.
      if (row >= this.rowCount) {
         row = this.rowCount - 1;
      }

      // For example column 2, row 3, stride 12: offset 8 + 8 + 36 = 52. Absolute reads leave the
      // buffer position unchanged.
      return this.buffer.getFloat(8 + column * 4 + row * this.rowStride);
   }
}
