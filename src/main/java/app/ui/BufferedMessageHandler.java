/*
 * Subclasses handle a connection's byte buffer; construction sets the id to the subclass's class
 * index.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class BufferedMessageHandler extends Codec2 {
  public abstract void handleBuffer(ClientConnection3 connection, ByteBuffer buffer);

  public BufferedMessageHandler() {
    setId(ClassIndexRegistry.indexOf(getClass()));
  }
}
