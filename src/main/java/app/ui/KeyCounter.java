package app.ui;

import java.util.HashMap;

/**
 * Counts how often each key occurs (BattlePanel: the item uses already queued this turn, by the
 * item stack's owner key), so an entry is skipped once its uses are taken.
 */
public final class KeyCounter {
    public final HashMap<Object, Counter> counts = new HashMap<>();

    public final void increment(Object key) {
        this.counts.computeIfAbsent(key, k -> new Counter()).value++;
    }

    public final int count(Object key) {
        Counter counter = this.counts.get(key);
        return counter == null ? 0 : counter.value;
    }
}
