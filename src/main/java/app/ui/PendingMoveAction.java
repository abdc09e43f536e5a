package app.ui;

/**
 * The move ChargeMoveRule leaves with PlayfieldScreen, run when the slot's lamp reaches its
 * window: the player is set down on the chosen zone's tile (its x and y), the new state is sent
 * as DelayedTransitionTask sends a door move, and ClearFlagTask then unlocks the slot. The code
 * doesn't give this class; its plainest form from those neighbours.
 */
public final class PendingMoveAction implements Runnable {
    public final ChargeMoveRule rule;
    public final Entity2 entity;
    public final short[] zone;
    public final EntityData data;

    public PendingMoveAction(ChargeMoveRule rule, Entity2 entity, short[] zone, EntityData data) {
        this.rule = rule;
        this.entity = entity;
        this.zone = zone;
        this.data = data;
    }

    @Override
    public final void run() {
        this.data.setState(this.data.special, this.zone[0], this.zone[1], this.data.rotation, this.data.facing);
        GameGlobals.versionInfo.connection.sendPacket(new RecordWriter2(this.data, false, false));
        this.entity.template.setState(this.data.special, this.zone[0], this.zone[1], this.data.rotation, this.data.facing);
        this.entity.pathing.restoreState(this.entity.template);
        TaskScheduler.instance().schedule(new ClearFlagTask(this.rule, this.entity), 0.0f);
    }
}
