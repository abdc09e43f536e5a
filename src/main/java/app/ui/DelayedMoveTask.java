package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * ChargeMoveRule's second step: once the player's step and jump have played, the player rides
 * the slot's lamp until PlayfieldScreen runs the pending move. The code doesn't give this class;
 * what it does is taken from its timing and from ClearFlagTask, which moves the player on to the
 * slot's door at the end.
 */
public final class DelayedMoveTask extends ScheduledTask {
    public final ChargeMoveRule rule;
    public final Entity2 entity;

    public DelayedMoveTask(ChargeMoveRule rule, Entity2 entity) {
        this.rule = rule;
        this.entity = entity;
    }

    @Override
    public final void run() {
        this.entity.pathing.attachModel(this.rule.world.lampActors[this.rule.slot], true, Vector3.Zero);
    }
}
