/*
 * Tile rule that acts when the player steps in during phase 1 and the slot's state fits: it locks
 * that slot of the PlayfieldScreen and schedules a delayed move to a chosen zone. All state lives
 * in the world's per-slot arrays indexed by slot. The PendingMoveAction stored there carries the
 * chosen zone and a facing-1 copy of the entity template.
 */
package app.ui;

public final class ChargeMoveRule extends TileBehavior {
    public final int slot;
    public final int variant;
    public final int requiredState;
    public final PlayfieldScreen world;

    public ChargeMoveRule(PlayfieldScreen world, int slot, int variant, int requiredState) {
        this.world = world;
        this.slot = slot;
        this.variant = variant;
        this.requiredState = requiredState;
    }

    @Override
    public final boolean canEnter(Event3 from, Entity2 entity, byte phase) {
        // Only phase 1 and only the player are handled; these two checks return false, and every
        // later exit returns true.
        if (phase != 1) return false;
        if (entity != GameGlobals.gameWorld.player) return false;
        // If a state is required and it differs from the slot's pending state, the entity passes
        // without a move being started.
        if (this.requiredState != -1 && this.requiredState != this.world.pendingStates[this.slot]) return true;
        PlayfieldScreen w = this.world;
        int s = this.slot;
        if (w.states[s] == -1) return true;
        // The slot state must be 0 when no state is required and 1 when one is.
        if (w.states[s] != (this.requiredState == -1 ? 0 : 1)) return true;

        // prefer another zone that is free or matches the pending state, else the own variant
        int idx = this.variant;
        short[] effective = null;
        for (int j = 0; j < w.zoneTable[s].length; ++j) {
            short[] candidate;
            if (j == idx || (candidate = w.zoneTable[s][j])[2] != -1 && candidate[2] != w.pendingStates[s]) continue;
            effective = candidate;
            break;
        }
        if (effective == null) {
            effective = w.zoneTable[s][idx];
        }
        EntityData ed = entity.template.clone();
        ed.facing = 1;
        w.locked[s] = true;
        w.lampActors[s].setState(2, false, null);
        GameGlobals.versionInfo.suspended = true;
        TeamStatusTask statusTask = new TeamStatusTask(entity);
        TaskScheduler.instance().schedule(statusTask, 0.15f);
        DelayedMoveTask task = new DelayedMoveTask(this, entity);
        // The millisecond delays are summed and converted to seconds; for example, STEP 200 and
        // JUMP 300 give 200+150+300+100 = 750 ms, scheduled at 0.75.
        TaskScheduler.instance().schedule(task, (MoveCommand.STEP.delay + 150 + MoveCommand.JUMP.delay + 100) / 1000.0f);
        this.world.pendingActions[this.slot] = new PendingMoveAction(this, entity, effective, ed);
        return true;
    }
}
