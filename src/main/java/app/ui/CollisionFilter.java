/*
 * Refuses any merge when the entity has flag 8; otherwise the base rule decides.
 */
package app.ui;

public final class CollisionFilter extends CollisionRule {
   @Override
   public final boolean canMergeInto(Event3 first, Event3 second, Entity2 entity, byte mode) {
      return entity.hasFlag((byte)8) ? false : super.canMergeInto(first, second, entity, mode);
   }
}
