/*
 * When run, attaches the door actor for the rule's slot to the entity's pathing controller at the
 * zero vector, then clears the world's locked flag for that same slot.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class ClearFlagTask extends ScheduledTask {

   public final Entity2 entity;
   public final ChargeMoveRule rule;

   public ClearFlagTask(ChargeMoveRule rule, Entity2 entity) {
      this.rule = rule;
      this.entity = entity;
   }

   @Override
   public final void run() {
      this.entity.pathing.attachModel(this.rule.world.doorActors[this.rule.slot], false, Vector3.Zero);
      this.rule.world.locked[this.rule.slot] = false;
   }
}
