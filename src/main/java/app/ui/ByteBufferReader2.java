/*
 * Reads and writes length-prefixed strings, float arrays and optional Vector3 values at the
 * current position of a shared ByteBuffer, advancing it. Each write method has a read counterpart
 * that expects the same byte layout, so reads must follow the order the values were written in.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

public class ByteBufferReader2 {

   public final ByteBuffer buffer;

   public ByteBufferReader2(ByteBuffer buffer) {
      this.buffer = buffer;
   }

   public final String readString() {
      // The length is one byte, read as unsigned so lengths of 128 to 255 are read back correctly.
      int len = this.buffer.get() & 0xFF;
      byte[] data = new byte[len];
      this.buffer.get(data);
      // Both this decode and getBytes in writeString use the platform default charset, so text
      // only round-trips when both ends share that charset.
      return new String(data);
   }

   /**
    * Length is written as one byte from the encoded byte count, followed by the encoded bytes;
    * lengths over 255 wrap.
    */
   public final void writeString(String text) {
      // A null string is written as length 0, so it reads back as a zero-length string rather than
      // null.
      if (text == null) {
         this.buffer.put((byte)0);
      } else {
         byte[] data = text.getBytes();
         this.buffer.put((byte)data.length);
         this.buffer.put(data);
      }
   }

   public final float[] readFloatArray() {
      int size = this.buffer.getInt();
      // Sizes from 0 to 50000 are accepted; anything else throws before any array is allocated,
      // with the buffer position in the message.
      if (size >= 0 && size <= 50000) {
         float[] array = new float[size];

         for (int i = 0; i < size; i++) {
            array[i] = this.buffer.getFloat();
         }

         return array;
      } else {
         throw new NestedIterationException("size < 0 getFloatArray " + this.buffer.position());
      }
   }

   public final Vector3 readVector3() {
      // A marker byte of 3 means three floats follow; any other marker consumes only that one byte
      // and yields null.
      return this.buffer.get() == 3 ? new Vector3(this.buffer.getFloat(), this.buffer.getFloat(), this.buffer.getFloat()) : null;
   }

   public final void readVector3Into(Vector3 result) {
      // With any marker other than 3, result is left unchanged and only the marker byte is
      // consumed.
      if (this.buffer.get() == 3) {
         float x = this.buffer.getFloat();
         float y = this.buffer.getFloat();
         float z = this.buffer.getFloat();
         result.x = x;
         result.y = y;
         result.z = z;
      }
   }

   public final void writeVector3(Vector3 vector) {
      if (vector == null) {
         this.buffer.put((byte)0);
      } else {
         this.buffer.put((byte)3);
         this.buffer.putFloat(vector.x);
         this.buffer.putFloat(vector.y);
         this.buffer.putFloat(vector.z);
      }
   }
}
