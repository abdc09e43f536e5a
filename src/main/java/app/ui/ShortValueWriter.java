/*
 * Message handler that writes its one short value into the outgoing buffer at the current
 * position.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ShortValueWriter
  extends MessageHandler
{
  public final short value;
  
  public ShortValueWriter(short value) {
    this.value = value;
  }


  @Override
  public final void write(ClientConnection2 connection, ByteBuffer buffer) {
    buffer.putShort(this.value);
  }
}
