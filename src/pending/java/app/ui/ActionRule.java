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
      EntityPose pose = entity.pose;
      // The pose takes the cell's rotation and drops the cached model so it gets rebuilt.
      pose.rotation = cell.getRotation();
      pose.cachedModel = null;
      if(cell.isEmpty()) {
         return true;
      }
      // Tile 107 is checked when facing is required, and tile 106 otherwise.
      boolean flag = cell.getTile().id == (requireFacing ? 107 : 106);
      // This always returns true. The outcome is decided later by the queued TriggerAction.
      cell.enqueue(new TriggerAction(cell, entity, flag, requireFacing));
      return true;
   }
}
