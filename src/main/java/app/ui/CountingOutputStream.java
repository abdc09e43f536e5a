/*
 * Wraps another output stream, forwards each write, flush and close to it, and adds up how many
 * bytes were written. Every override catches any Throwable from the wrapped stream and rethrows
 * the same object through a generic cast, so checked exceptions such as IOException escape without
 * being wrapped and without being declared.
 */
package app.ui;

import java.io.OutputStream;

public final class CountingOutputStream extends SinkOutputStream {
   public long count = 0L;
   public final OutputStream out;

   public CountingOutputStream(OutputStream out) {
      this.out = out;
   }

   @Override
   public final void write(int b) {
      try {
         this.out.write(b);
         // The count only grows while it is non-negative, so setting it to -1 freezes it at -1.
         if (this.count >= 0L) {
            ++this.count;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void write(byte[] buffer, int off, int len) {
      try {
         this.out.write(buffer, off, len);
         if (this.count >= 0L) {
            // The whole requested len is added once the wrapped write returns; a failed write adds
            // nothing.
            this.count += (long)len;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void flush() {
      try {
         this.out.flush();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final void close() {
      try {
         this.out.close();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * The unchecked cast to T makes the compiler treat any Throwable as unchecked. The method
    * always throws, and the RuntimeException return type only lets callers write "throw
    * rethrow(...)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
