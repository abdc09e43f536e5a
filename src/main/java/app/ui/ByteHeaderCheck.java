/*
 * Accepts data whose first byte is 2 or 3, or whose first byte is 1 followed by a nonzero second
 * byte.
 */
package app.ui;

public final class ByteHeaderCheck implements ByteArrayFilter {
   @Override
   public final boolean accept(byte[] data) {
      byte first;
      return (first = data[0]) == 1 && (data[1] & 255) >= 1 || first >= 2 && first <= 3;
   }
}
