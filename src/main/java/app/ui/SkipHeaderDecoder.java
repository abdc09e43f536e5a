package app.ui;

import java.nio.ByteBuffer;

public final class SkipHeaderDecoder extends BufferProcessor {
   @Override
   public final void processBuffer(ByteBuffer buffer) {
      buffer.get();
      buffer.position(buffer.position() + 3);
      buffer.getInt();
   }
}
