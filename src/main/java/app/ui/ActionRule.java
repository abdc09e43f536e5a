package app.ui;

public final class ActionRule extends TileBehavior {

   @Override
   public final boolean isBlocking(Event3 cell, Entity2 entity, byte state, byte requiredPriority) {
      // Only Entity instances in state 2 can schedule the ACTION move. Everything else is
      // non-blocking.
      if(!(entity instanceof Entity)) {
         return false;
      } else if(state != 2) {
         return false;
      } else {
         MoveController controller;
         return (controller = entity.pathing).scheduleMove(cell, true, new MoveCommand[]{MoveCommand.ACTION});
      }
   }

   @Override
   public final boolean canTrigger(Event3 cell, Entity2 entity, boolean requireFacing) {
      EntityData pose = entity.template;
      // The pose takes the cell's level and drops the cached model so it gets rebuilt.
      pose.rotation = cell.getLevel();
      pose.cachedModel = null;
      if(cell.isEmpty()) {
         return true;
      }
      // Tile 107 is checked when facing is required, and tile 106 otherwise.
      boolean flag = cell.getTileId() == (requireFacing ? 107 : 106);
      // This always returns true. The outcome is decided later by the queued ScrollEffect.
      cell.addEffect(new ScrollEffect(cell, entity, flag, requireFacing));
      return true;
   }
}
