/*
 * Carries a one-byte opcode and a string, and serialises them into the buffer as the opcode byte
 * followed by the string as encoded by Codec2.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteStringPacket extends MessageHandler {
   public final String text;

   public final byte opcode;

   public ByteStringPacket(byte opcode, String text) {
      this.opcode = opcode;
      this.text = text;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put(this.opcode);
      Codec2.writeString(this.text, buffer);
   }
}
