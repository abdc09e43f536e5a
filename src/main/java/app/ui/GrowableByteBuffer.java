/*
 * Appends byte ranges to an array that grows as needed.
 */
package app.ui;

public final class GrowableByteBuffer {

   public byte[] data;
   public int size;
   public int mark;

   public GrowableByteBuffer(int capacity) {
      data = new byte[capacity];
   }

   public final void write(byte[] source, int offset, int length) {
      int minLength;
      if (data.length < (minLength = size + length)) {
         // The new size is twice the larger of the old capacity and the needed size: 16 bytes
         // holding 10, plus 10 more, gives max(32, 40) = 40.
         byte[] newBuffer = new byte[Math.max(data.length * 2, minLength * 2)];
         System.arraycopy(data, 0, newBuffer, 0, size);
         data = newBuffer;
      }

      System.arraycopy(source, offset, data, size, length);
      size += length;
   }
}
