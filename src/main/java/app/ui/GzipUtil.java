/*
 * Decompresses a whole gzip byte array into a new array. The stream layers are closed by hand in
 * the same order try-with-resources would use: the gzip stream first, then the underlying input. A
 * close failure is attached as suppressed to the error in flight. Any IOException comes back as an
 * unchecked RuntimeException.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public abstract class GzipUtil {
  public static byte[] gunzip(byte[] compressed) {
    int inputOffset = 0;
    int inputLength = compressed.length;

    ByteArrayOutputStream output;
    try {
      // The initial capacity equals the compressed length, and the stream grows past it for larger
      // output.
      output = new ByteArrayOutputStream(inputLength);
      ByteArrayInputStream input = new ByteArrayInputStream(compressed, inputOffset, inputLength);

      try {
        GZIPInputStream gzipInput = new GZIPInputStream(input);

        try {
          byte[] buffer = new byte[4096];

          int bytesRead;
          // Reads in chunks of up to 4096 bytes until read returns -1 at the end of the gzip data.
          while (-1 != (bytesRead = gzipInput.read(buffer))) {
            output.write(buffer, 0, bytesRead);
          }
        } catch (Throwable readError) {
          try {
            gzipInput.close();
          } catch (Throwable closeError) {
            readError.addSuppressed(closeError);
          }

          throw readError;
        }

        gzipInput.close();
      } catch (Throwable streamError) {
        try {
          input.close();
        } catch (Throwable inputCloseError) {
          streamError.addSuppressed(inputCloseError);
        }

        throw streamError;
      }

      input.close();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    return output.toByteArray();
  }
}
