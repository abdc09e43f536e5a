/*
 * Writes a token list as one count byte followed by each token's id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class KeyListWriter extends MessageHandler {
   public final Language[] tokens;

   public KeyListWriter(Language[] tokens) {
      this.tokens = tokens;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      // The length is cast to one byte, so only its low eight bits go out, e.g. 300 tokens write
      // 44.
      buffer.put((byte)this.tokens.length);

      for(int i = 0; i < this.tokens.length; ++i) {
         buffer.put(this.tokens[i].id);
      }

   }
}
