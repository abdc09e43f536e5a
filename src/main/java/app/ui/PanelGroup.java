/*
 * Tick group of labels: createChild builds a LevelLabel for this group, attaches the given
 * ActionButton and registers it, and each tick is passed on only to registered items that are
 * LevelLabels.
 */
package app.ui;

import java.util.ArrayList;

public final class PanelGroup extends TickGroup implements Tickable {
    public PanelGroup() {
    }

    public LevelLabel createChild(int rows, ActionButton entryList) {
        LevelLabel result = new LevelLabel(this, rows);
        result.attach(entryList);
        this.register(result);
        return result;
    }

    @Override
    public void onTick() {
        for (TickedLabel slot : (ArrayList<TickedLabel>) this.items) {
            if (slot instanceof LevelLabel) {
                ((LevelLabel) slot).onTick();
            }
        }
    }
}
