/*
 * Message that writes into a ByteBuffer the source's flag, the x and y offsets as shorts, the
 * payload int and the tag byte.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SerializedRecord
  extends MessageHandler
{
  public final BlendFactor source;
  public final int payload;
  public final byte tag;
  public final short offsetY;
  public final short offsetX;
  
  public SerializedRecord(BlendFactor source, short offsetX, short offsetY, int payload, byte tag)
  {
    this.source = source;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.payload = payload;
    this.tag = tag;
  }
  
  public final void write(ClientConnection2 connection, ByteBuffer buf)
  {
    buf.put(this.source.flag);
    // x is written before y, and a reader must follow this order.
    buf.putShort(this.offsetX);
    buf.putShort(this.offsetY);
    buf.putInt(this.payload);
    buf.put(this.tag);
  }
}
