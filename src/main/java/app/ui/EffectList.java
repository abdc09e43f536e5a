/*
 * Holds active effects and advances them on each update, after first dropping those that are
 * finished and marked autoRemove.
 */
package app.ui;

import java.util.ArrayList;

public final class EffectList {
    public final ArrayList<ActionState> effects;

    public EffectList() {
        this.effects = new ArrayList<>(20);
    }

    public final void update(final float delta) {
        // Walks backward so each removal leaves unvisited lower indices in place; onRemoved runs
        // after removal.
        for (int i = this.effects.size() - 1; i >= 0; --i) {
            final ActionState e = this.effects.get(i);
            if (e.isFinished() && e.autoRemove) {
                this.effects.remove(i);
                e.onRemoved();
            }
        }
        if (delta >= 0.0f) {
            // Size is read once, so effects added during this pass are not updated until the next
            // call.
            for (int n = this.effects.size(), j = 0; j < n; ++j) {
                this.effects.get(j).update(delta);
            }
        }
        else {
            // A negative delta updates effects in reverse list order.
            for (int i = this.effects.size() - 1; i >= 0; --i) {
                this.effects.get(i).update(delta);
            }
        }
    }
}
