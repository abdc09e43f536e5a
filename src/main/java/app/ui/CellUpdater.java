/*
 * On each change, stops sounds matching the effect's kind and its stored value, stores the
 * effect's span under its index in the source's effect list, then plays the effect's sound
 * delayed, with panning scaled from its start x.
 */
package app.ui;

public final class CellUpdater implements ScheduledMidTickListener {
    public final TimedEffect2 effect;

    public CellUpdater(TimedEffect2 effect) {
        this.effect = effect;
    }

    @Override
    public final void onChange(int index, ActionState state) {
        // Sounds are stopped only when the effect's index already has an entry, using that entry's
        // value; defaultValue is the fallback for a negative slot.
        if (this.effect.source.effectList.findSlot(this.effect.index) >= 0) {
            EffectList2 effects = this.effect.source.effectList;
            int position = effects.findSlot(this.effect.index);
            short current;
            if (position < 0) {
                current = effects.defaultValue;
            } else {
                current = effects.shortValues[position];
            }

            GameGlobals.screenManager.stopMatchingSounds(this.effect.kind, current);
        }

        // found stays true only when insertSlot hands back a free slot for a new key; the branch
        // below sets it false for an existing one.
        TimedEffect2 target = this.effect;
        EffectList2 list = target.source.effectList;
        int key = target.index;
        short span = target.span;
        int slot = list.insertSlot(key);
        boolean found = true;
        if (slot < 0) {
            // insertSlot returns -(slot) - 1 for a key already there
            slot = -slot - 1;
            short previous = list.shortValues[slot];
            found = false;
        }

        list.shortValues[slot] = span;
        // A new key takes a slot of the table; an existing key's value is only replaced.
        if (found) {
            list.addEntry(list.wasInserted);
        }

        // The panning argument is startX multiplied by the global GameConfig.battleSfxPanning
        // factor, so a startX of zero gives zero whatever that factor is.
        GameGlobals.screenManager.playSoundDelayed(this.effect.kind, this.effect.span, (short)-1, true, this.effect.startX * GameConfig.battleSfxPanning, 1.0F, this.effect.endX, 0);
    }
}
