package app.ui;

import java.util.HashMap;

/**
 * Per-name animation step counts of a scene (SceneState2.animState), read and advanced by AnimStateCounter.
 * The code doesn't give this class; its form is taken from those callers.
 */
public final class AnimStateTable {
    public final HashMap<InternedName, Integer> counts = new HashMap<>();

    public int getCount(InternedName key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    public void advance(InternedName key) {
        counts.put(key, getCount(key) + 1);
    }
}
