/*
 * Finishes a group of units at once. On the first start, each unit in sources is set to 0 HP, and
 * a LazyLoadTask on its button plus a filtered BurstEffectAction are queued for it. Then a
 * dialogue naming target with the count of sources is queued, with floating text over target.
 * isFinished always returns true.
 */
package app.ui;

public final class BatchStartAction extends Action2 {
    public final BattleScreen2 world;

    public boolean started = false;
    public final Unit target;
    public final Unit[] sources;

    public BatchStartAction(BattleScreen2 world, Unit target, Unit[] sources) {
        this.world = world;
        this.target = target;
        this.sources = sources;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public void start() {
        // The flag makes every call after the first do nothing, so no unit is queued twice.
        if (started) return;
        started = true;

        SparseShortSet processed = new SparseShortSet();
        for (Unit source : sources) {
            Unit unit = source;
            short id = source.getSpeciesId();
            source.setHp((short) 0);
            this.world.actionQueue.add(new LazyLoadTask(unit, this.world.buttonAt(unit.side, unit.slot)));
            this.world.actionQueue.add(new AlwaysAcceptingFilter(new BurstEffectAction(this.world, unit, processed.add(id))));
        }

        this.world.queueDialogue(Strings2.format(200436, target.getName(), Integer.toString(sources.length)), "", null);
        this.world.queueFloatText(target, 0.5F);
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.ROCK;
    }
}
