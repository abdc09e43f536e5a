/*
 * Message body writer for a position: x and y as 4-byte ints, then the level byte, 9 bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PositionWriter extends MessageHandler {
   public final int x;
   public final int y;
   public final byte level;

   /**
    * The constructor takes level first, but write puts level last.
    */
   public PositionWriter(byte level, int x, int y) {
      this.x = x;
      this.y = y;
      this.level = level;
   }

   @Override
   public final void write(ClientConnection2 connection, ByteBuffer buffer) {
      buffer.putInt(this.x);
      buffer.putInt(this.y);
      buffer.put(this.level);
   }
}
