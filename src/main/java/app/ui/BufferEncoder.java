package app.ui;

import java.nio.ByteBuffer;

/**
 * Slot -1 means no slot is assigned; prepare does nothing unless a subclass overrides it.
 */
public abstract class BufferEncoder {
   public abstract void writeValues(ByteBuffer buffer, int... values);

   public int slot = -1;
   public String label;

   public void prepare(ByteBuffer buffer) {
      readBody(buffer);
   }

   /** HeaderRecord's name of prepare: what it overrides runs when its table prepares it. */
   public void readBody(ByteBuffer buffer) {
   }
}
