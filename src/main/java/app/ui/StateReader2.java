/*
 * Reads a record of one skipped byte and a short, then resets that group's cooldown in the
 * attached entity manager, doing nothing when none is attached.
 */
package app.ui;

public final class StateReader2 extends BaseRecord {
   public short shortValue;

   @Override
   public final void read() {
      reader.get();
      this.shortValue = reader.getShort();
   }

   @Override
   public final void apply() {
      EntityManager2 world;
      if((world = this.getAttachment().entityManager) == null) {
         return;
      }

      world.resetGroupCooldown(this.shortValue);
   }
}
