package app.ui;

import java.nio.ByteBuffer;

/**
 * Answers SessionStartup in the AUTHED state with the session id, as one 8-byte long.
 */
public final class AuthRequest extends MessageHandler {
   public final CacheKey2 source;

   public AuthRequest(CacheKey2 source) {
      this.source = source;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putLong(this.source.value);
   }
}
