package app.ui;

import java.nio.ByteBuffer;

/** Sent once the game server accepts the login (LoginHandler); its body is empty. */
public final class AuthNotice extends MessageHandler {
  @Override
  public void write(ClientConnection2 connection, ByteBuffer buffer) {
    // no-op
  }
}
