/*
 * Base packet whose constructor sets its id from ClassIdRegistry by concrete class; subclasses
 * implement readFrom.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Packet2 extends Codec2 {
   public abstract void readFrom(ByteBuffer buffer);

   public Packet2() {
      int id = ClassIdRegistry.idOf(this.getClass());
      this.setId(id);
   }
}
