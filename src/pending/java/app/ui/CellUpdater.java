package app.ui;

public final class CellUpdater implements ScheduledMidTickListener {
    public final TimedEffect2 effect;

    public CellUpdater(TimedEffect2 effect) {
        this.effect = effect;
    }

    @Override
    public final void onChange(int index, ActionState state) {
        // The sounds currently tied to this effect's index are stopped before its value is
        // replaced.
        if (this.effect.source.effects.indexOf(this.effect.index) >= 0) {
            EffectList2 effects = this.effect.source.effects;
            int position = effects.indexOf(this.effect.index);
            short current;
            if (position < 0) {
                current = effects.defaultValue;
            } else {
                current = effects.values[position];
            }

            GameGlobals.screenManager.stopMatchingSounds(this.effect.kind, current);
        }

        TimedEffect2 target = this.effect;
        EffectList2 list = target.source.effects;
        int key = target.index;
        short span = target.span;
        int slot = list.binarySearch(key);
        boolean found = true;
        if (slot < 0) {
            // binarySearch returns -(insertion point) - 1 for a missing key
            slot = -slot - 1;
            short previous = list.values[slot];
            found = false;
        }

        list.values[slot] = span;
        // The range is refreshed only when an existing key was updated.
        if (found) {
            list.updateRange(list.count);
        }

        GameGlobals.screenManager.playSoundDelayed(this.effect.kind, this.effect.span, (short)-1, true, this.effect.startX * GameConfig.battleSfxPanning, 1.0F, this.effect.endX, 0);
    }
}
