/*
 * Byte source that, for a buffered read, copies the remaining bytes of the superclass's buffer,
 * decompresses them with BlzCodec.decompressBlz and returns a new little-endian buffer. Unbuffered
 * reads return the superclass's buffer unchanged.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class DecodedByteBuffer extends ByteSource2 {
   
   public DecodedByteBuffer(final RomCartridge cartridge, final String filename,
                             final int offset, final int size, final short encoding) {
      super(cartridge, filename, offset, size, encoding);
   }
   
   @Override
   public final ByteBuffer getDecodedBuffer(final boolean buffered) {
      ByteBuffer buffer = super.getDecodedBuffer(buffered);
      if (buffered) {
         // Reading into the array advances the original buffer's position to its limit.
         final byte[] array = new byte[buffer.remaining()];
         buffer.get(array);
         buffer = ByteBuffer.wrap(BlzCodec.decompressBlz(array)).order(ByteOrder.LITTLE_ENDIAN);
      }
      return buffer;
   }
}
