package app.ui;

import java.nio.ByteBuffer;

public final class PacketWriter extends MessageHandler {
   public final byte type;
   public final PacketBody payload;

   public PacketWriter(byte type, PacketBody payload) {
      this.type = type;
      this.payload = payload;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      // Layout: type byte, id, header code, one length byte, then the data. The length is written
      // as a single byte, so data longer than 127 bytes comes out as a negative length.
      buffer.put(this.type);
      BufferUtil.write(this.payload.id, buffer);
      buffer.put(this.payload.header.code);
      buffer.put((byte)this.payload.data.length);
      buffer.put(this.payload.data);
   }
}
