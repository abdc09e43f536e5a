/*
 * Outgoing packet that writes its byte array as a short length prefix followed by the raw bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteArrayPacket extends OutgoingPacket {
   public final byte[] bytes;

   public ByteArrayPacket(byte[] data) {
      super(2);
      this.bytes = data;
   }

   @Override
   public final void write(ByteBuffer buf) {
      buf.putShort((short) this.bytes.length);
      buf.put(this.bytes);
   }
}
