package app.ui;

/**
 * Tag of mode 2: two fixed zero bytes after each frame instead of a keyed MAC; a frame whose
 * trailer is not zero is refused.
 */
public final class FixedChannel extends ByteSink {
   public static final FixedChannel INSTANCE = new FixedChannel();

   @Override
   public final int available() {
      return 2;
   }

   @Override
   public final void writeBytes(byte[] data, int offset, int length) {
      data[offset + length] = 0;
      data[offset + length + 1] = 0;
   }

   @Override
   public final boolean tryWriteBytes(byte[] data, int offset, int length) {
      return length >= 2 && data[offset + length - 2] == 0 && data[offset + length - 1] == 0;
   }
}
