/*
 * Writes a flag and a string into the buffer. The flag is one byte, 1 when not disabled and 0 when
 * disabled, followed by the text in Codec2's string format.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringFlagWriter extends MessageHandler {
   public final boolean disabled;
   public final String text;

   public StringFlagWriter(String text, boolean disabled) {
      this.disabled = disabled;
      this.text = text;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put((byte)(!this.disabled ? 1 : 0));
      Codec2.writeString(this.text, buffer);
   }
}
