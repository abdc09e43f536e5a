/*
 * Movement step that starts an entity's timed move toward the event's position, speed and
 * rotation, keeping the entity's current speed scale.
 */
package app.ui;

public final class SetEngineAction extends Base {
   public final Entity owner;
   public final int stepCount;
   public final Event3 info;


   public SetEngineAction(Entity owner, int stepCount, Event3 info) {
      this.owner = owner;
      this.stepCount = stepCount;
      this.info = info;
   }

   @Override
   public final void apply(MoveController controller) {
      // The delay is 250 per step, so 4 steps give 1000.
      this.owner.pathing.moveDelay = this.stepCount * 250;
      this.owner.pathing.isMoving = true;
      this.owner.pathing.setTimerStart(0L);
      this.owner.pathing.moveStartTime = Clock.now;
      this.owner.movement.moveTo(this.info.getX(), this.info.getY(), this.info.getSpeed(), this.info.getRotation(), this.owner.movement.speedScale);
   }
}
