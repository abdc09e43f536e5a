/*
 * Stream helpers that read a stream fully into bytes or into a UTF-8 string using 4096-unit
 * buffers, plus a quiet close. @SneakyThrows lets IOExceptions pass as unchecked. Neither read
 * method closes the stream it is given.
 */
package app.ui;

import java.io.Closeable;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import lombok.SneakyThrows;

public final class StreamUtils {
   @SneakyThrows
   public static byte[] readAllBytes(InputStream stream, int sizeHint) {
      // A negative size hint is clamped to 0. The hint only sets the initial capacity and does not
      // limit how much is read.
      ExposedByteArrayStream collector = new ExposedByteArrayStream(Math.max(0, sizeHint));
      byte[] buffer = new byte[4096];
      int read;
      while ((read = stream.read(buffer)) != -1) {
         collector.write(buffer, 0, read);
      }
      return collector.toByteArray();
   }

   @SneakyThrows
   public static String readString(InputStream stream, int sizeHint) {
      // Decoding is fixed to UTF-8 whatever the platform default is.
      Reader reader = new InputStreamReader(stream, "UTF8");
      StringWriter writer = new StringWriter(Math.max(0, sizeHint));
      char[] buffer = new char[4096];
      int read;
      while ((read = reader.read(buffer)) != -1) {
         writer.write(buffer, 0, read);
      }
      return writer.toString();
   }

   public static void closeQuietly(Closeable closeable) {
      // A null argument is ignored. Any Throwable thrown by close() is swallowed.
      if (closeable != null) {
         try {
            closeable.close();
         } catch (Throwable ignored) {
         }
      }
   }
}
