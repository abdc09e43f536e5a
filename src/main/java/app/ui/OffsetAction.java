package app.ui;

/**
 * Fires when a center effect's timed trigger ends (TimedTrigger2, start + end milliseconds after
 * buildCenterEffect): the sound that a TimedEffect2 tied to the same index (CellUpdater) stops
 * being the index's current one. Judgement call: the code names the class and its argument only;
 * this is read as CellUpdater's partner, and since the trigger holds no sound kind, it drops the
 * index's entry instead of stopping the sound.
 */
public final class OffsetAction implements ScheduledMidTickListener {
    public final TimedTrigger2 trigger;

    public OffsetAction(TimedTrigger2 trigger) {
        this.trigger = trigger;
    }

    @Override
    public final void onChange(int type, ActionState state) {
        EffectList2 effects = this.trigger.owner.effectList;
        int slot = effects.findSlot(this.trigger.index);
        if (slot >= 0) {
            effects.removeAt(slot);
        }
    }
}
