package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes the two strings in field order; the reader must read them in the same order.
 */
public final class StringPairPacket extends MessageHandler {
   public final String first;
   public final String second;

   public StringPairPacket(String first, String second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public void write(ClientConnection2 connection, ByteBuffer buffer) {
      Codec2.writeString(this.first, buffer);
      Codec2.writeString(this.second, buffer);
   }
}
