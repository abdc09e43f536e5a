/*
 * A ByteSink that reports no bytes available, drops every write and reports each try-write as
 * done. INSTANCE is a shared instance.
 */
package app.ui;

public final class NullChannel extends ByteSink {
   public static final NullChannel INSTANCE = new NullChannel();

   @Override
   public final int available() {
      return 0;
   }

   @Override
   public final void writeBytes(byte[] data, int offset, int length) {
   }

   @Override
   public final boolean tryWriteBytes(byte[] data, int offset, int length) {
      return true;
   }
}
