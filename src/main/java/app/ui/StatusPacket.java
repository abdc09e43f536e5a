/*
 * Reads a count and, only when it is positive, a kind byte and an enabled flag, then queues all
 * three as a pause-state banner.
 */
package app.ui;

public final class StatusPacket extends BaseRecord {
   public short entryCount;
   public byte kind;
   public boolean enabled;

   @Override
   public void read() {
      this.entryCount = reader.getShort();
      // With a count of 0 or less nothing more is read, so kind and enabled keep their earlier
      // values.
      if(this.entryCount > 0) {
         this.kind = reader.get();
         this.enabled = reader.get() == 1;
      }

   }

   @Override
   public void apply() {
      GameGlobals.pauseState.queueBanner(this.entryCount, this.kind, this.enabled);
   }
}
