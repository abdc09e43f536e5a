/*
 * Decides whether an event may interact with a target. Targets that aren't Entity always pass.
 * Unless flag bit 0x40 is set, a reversed filter passes sides 0 and 1 and a normal filter passes
 * sides 2 and 3.
 */
package app.ui;

public final class FlagFilter extends TileBehavior {
   public final boolean reverse;

   public FlagFilter(boolean reverse) {
      this.reverse = reverse;
   }

   @Override
   public final boolean canInteract(Event3 event, Entity2 target, byte side, byte flags) {
      if (!(target instanceof Entity)) {
         return true;
      } else {
         // bit 0x40 of the flags overrides the side check
         boolean forced = (flags & 64) != 0;
         if (!forced && this.reverse && (side == 1 || side == 0)) {
            return true;
         } else if (!forced && !this.reverse && (side == 3 || side == 2)) {
            return true;
         } else {
            // Every other case passes only if the entity lacks flag 2.
            return !((Entity)target).hasFlag((byte)2);
         }
      }
   }
}
