package app.ui;

/**
 * Action-queue entry that shows a unit's changed HP on its HUD slot: the slot's bar moves to the
 * unit's current value while the optional effect plays. Effects queue one after they call
 * Unit.setHp. The queue waits for the bar and the effect unless isEnabled() lets the next entry
 * start at once (several bars moving together).
 */
public class LazyLoadTask extends Action2 {
    public final Unit unit;
    public final BaseStage stage;
    public final SkillEffect effect;
    public final boolean immediate;
    public final boolean persistent;

    public LazyLoadTask(Unit unit, BaseStage stage, SkillEffect effect, boolean immediate, boolean persistent) {
        this.unit = unit;
        this.stage = stage;
        this.effect = effect;
        this.immediate = immediate;
        this.persistent = persistent;
    }

    public LazyLoadTask(Unit unit, BaseStage stage, boolean immediate, boolean persistent) {
        this(unit, stage, null, immediate, persistent);
    }

    /** BatchStartAction's form: the bar moves with no effect, and the queue waits for it. */
    public LazyLoadTask(Unit unit, BaseStage stage) {
        this(unit, stage, null, false, false);
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public void start() {
        if (this.effect != null) {
            this.effect.returnSelf1();
        }
        // A negative value makes the slot read the unit's own current HP.
        this.stage.setItem(this.unit, !this.immediate, (short) -1);
    }

    @Override
    public boolean isFinished() {
        return isEnabled() || (!this.stage.view.progressBar.animating && (this.effect == null || this.effect.isFinished()));
    }

    @Override
    public Kind3 getPhase() {
        return Kind3.NONE;
    }
}
