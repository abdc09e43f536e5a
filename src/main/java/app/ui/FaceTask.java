package app.ui;

/**
 * Submits a copy of the entity turned to the given direction, in place (SpawnBotsCommand's facing
 * turns before its MoveTask steps). The code doesn't give it: MoveTask without the step.
 */
public final class FaceTask extends ScheduledTask {
   public final EntityData source;
   public final byte direction;
   public final Entity2 owner;

   public FaceTask(EntityData source, byte direction, Entity2 owner) {
      this.source = source;
      this.direction = direction;
      this.owner = owner;
   }

   @Override
   public final void run() {
      EntityData turned = this.source.clone();
      turned.facing = this.direction;
      this.owner.pathing.enqueueState(turned, (byte)0);
   }
}
