package app.ui;

/**
 * Record that reads a short and resets that group cooldown in the current world.
 */
public final class StateReader2 extends BaseRecord {
   public short shortValue;

   @Override
   public final void readState() {
      // Skips one byte before the short value.
      ByteReader.get();
      this.shortValue = ByteReader.getShort();
   }

   @Override
   public final void applyState() {
      GameWorld2 world;
      // Without a world the value is dropped.
      if((world = this.getContext().world) == null) {
         return;
      }

      world.resetGroupCooldown(this.shortValue);
   }
}
