/*
 * Accepts data whose first byte is 2; an empty array throws.
 */
package app.ui;

public final class PacketTypeCheck implements ByteArrayFilter {
   @Override
   public final boolean accept(byte[] data) {
      return data[0] == 2;
   }
}
