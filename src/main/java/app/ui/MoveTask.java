/*
 * When run, queues on the owner's pathing a state one tile from the source's position in the given
 * direction, with facing set to that direction.
 */
package app.ui;

public final class MoveTask extends ScheduledTask {
   public final EntityData source;
   public final byte direction;
   public final Entity2 owner;

   public MoveTask(EntityData source, byte direction, Entity2 owner) {
      this.source = source;
      this.direction = direction;
      this.owner = owner;
   }

   @Override
   public final void run() {
      EntityData moved = this.source.clone();
      int shiftX = 0;
      int shiftY = 0;
      // 0 adds 1 to y, 1 subtracts 1 from y, 2 subtracts 1 from x and 3 adds 1 to x. Any other
      // value keeps the position but still sets facing and queues the state.
      switch (this.direction) {
         case 0:
            shiftY = 1;
            break;
         case 1:
            shiftY = -1;
            break;
         case 2:
            shiftX = -1;
            break;
         case 3:
            shiftX = 1;
            break;
         default:
            break;
      }
      moved.setState(false, (short)(moved.x + shiftX), (short)(moved.y + shiftY), moved.rotation, (byte)0);
      moved.facing = this.direction;
      this.owner.pathing.enqueueState(moved, (byte)0);
   }
}
