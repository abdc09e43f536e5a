/*
 * A message whose written body is only its text, which write hands to Codec2.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NameMessage extends MessageHandler {
   public final String text;

   public NameMessage(String text) {
      this.text = text;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      Codec2.writeString(this.text, buffer);
   }
}
