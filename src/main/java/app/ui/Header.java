package app.ui;

import java.nio.ByteBuffer;

public final class Header {
   // skips the four header values
   public Header(ByteBuffer buffer) {
      // Four shorts are consumed so the buffer sits just past the header.
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
      buffer.getShort();
   }
}
