/*
 * Sends one boolean as a single byte, 1 for true and 0 for false.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BooleanFieldWriter extends MessageHandler {

   public final boolean value;

   public BooleanFieldWriter(boolean value) {
      this.value = value;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.put((byte)(this.value ? 1 : 0));
   }
}
