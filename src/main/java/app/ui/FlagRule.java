package app.ui;

public class FlagRule extends TileBehavior {
   public final boolean flag;
   public final MoveCommand category;

   // The argument goes to the second parameter, which is not stored.
   public FlagRule(boolean value) {
      this(false, value, (MoveCommand)null);
   }

   public FlagRule(boolean flag, boolean alternate, MoveCommand category) {
      this.flag = flag;
      this.category = category;
   }

   @Override
   public boolean isBlocking(Event3 event, Entity2 entity, byte direction, byte extra) {
      MoveCommand directionFlag;
      // Direction 2 and any unknown value share one flag.
      switch(direction) {
      case 0:
         directionFlag = MoveCommand.DOWN;
         break;
      case 1:
         directionFlag = MoveCommand.UP;
         break;
      case 2:
      default:
         directionFlag = MoveCommand.LEFT;
         break;
      case 3:
         directionFlag = MoveCommand.RIGHT;
      }

      // Specific tiles where the rule never applies.
      if (event.isPlayerControlled() && event.getMap().baseType == 1 && event.getMap().variant == 76 && event.getMap().subVariant >= 35 && event.getMap().subVariant <= 39) {
         return false;
      }

      if (event.getMap().baseType == 0 && event.getMap().variant == 30 && event.getMap().subVariant == 0) {
         return false;
      }

      MoveController pathing = entity.pathing;
      boolean value = this.flag;
      MoveCommand[] flags = new MoveCommand[1];
      flags[0] = directionFlag;
      return pathing.scheduleMove(event, value, flags);
   }

   @Override
   public final boolean canTrigger(Event3 event, Entity2 entity, boolean value) {
      // Only a flagged rule on a tile with door frames triggers: the door plays (TileRenderer3, as
      // TileUpdateAction plays it), and not again while it still plays, but still reports true.
      if (event.getType() != null && event.getType().fallbackFrames != null && this.flag) {
         if (!event.hasEffects()) {
            event.addEffect(new TileRenderer3(event.getMap(), event, event.getType(), value, false, false));
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final MoveCommand createTicker() {
      return this.category;
   }
}
