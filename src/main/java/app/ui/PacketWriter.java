package app.ui;

import java.nio.ByteBuffer;

public final class PacketWriter extends MessageHandler {
   public final byte type;
   public final BindingEntry payload;

   public PacketWriter(byte type, BindingEntry payload) {
      this.type = type;
      this.payload = payload;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      // Layout: type byte, name, mode, one length byte, then the data. The length is written
      // as a single byte, so data longer than 127 bytes comes out as a negative length.
      buffer.put(this.type);
      Codec2.writeString(this.payload.name, buffer);
      buffer.put(this.payload.mode.flag);
      buffer.put((byte)this.payload.data.length);
      buffer.put(this.payload.data);
   }
}
