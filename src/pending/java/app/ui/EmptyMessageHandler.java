package app.ui;

import java.nio.ByteBuffer;

/** An empty message handler. */
public final class EmptyMessageHandler extends MessageHandler {
  @Override
  public void write(ClientConnection2 connection, ByteBuffer buffer) {
    // no-op
  }
}
