/*
 * Allows an entity to merge into an event's cell only when the map has a body, some object sits at
 * the event's coordinates, and the entity's pathing can enter the event.
 */
package app.ui;

public final class CanMoveRule extends TileBehavior {
   @Override
   public final boolean canMergeInto(Event3 event, Event3 other, Entity2 entity, byte direction) {
      // The cell's object layer, as TargetRule2 reads it.
      SceneLayer map;
      if((map = event.getMap().getBody()) == null) {
         return false;
      } else {
         short x = event.getX();
         short y = event.getY();
         // Once a body exists, the event is marked dirty before the cell check, so it stays marked
         // even when false is returned.
         event.markDirty();
         if(map.findAtCell(x, y) == null) {
            return false;
         } else {
            return entity.pathing.canEnter(event, false);
         }
      }
   }
}
