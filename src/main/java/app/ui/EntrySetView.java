/*
 * Entry-set view over a BackingMap. Iteration goes through ListItemAdapter. Membership and removal
 * compare an entry's value with the stored value for its key, first by identity and then with
 * Sentinels.same.
 */
package app.ui;

import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends MapViewBase {
    public final BackingMap backingMap;

    public EntrySetView(BackingMap backingMap) {
        super(backingMap, 0);
        this.backingMap = backingMap;
    }

    @Override
    public final Iterator iterator() {
        return new ListItemAdapter(this, this.backingMap);
    }

    @Override
    public final boolean containsEntry(Object object) {
        // A non-entry argument throws ClassCastException; if get returns null and the entry's
        // value is null, the identity check below returns true.
        Map.Entry<?, ?> entry = (Map.Entry) object;
        Object backedValue = this.backingMap.get(entry.getKey());
        Object candidate = entry.getValue();
        if (candidate == backedValue) {
            return true;
        }
        if (backedValue == null) {
            return false;
        }
        return Sentinels.same(backedValue, candidate);
    }

    @Override
    public final boolean removeEntry(Object object) {
        Map.Entry<?, ?> entry = (Map.Entry) object;
        // A null entry returns false here instead of failing at getKey.
        if (entry == null) {
            return false;
        }

        Object key = entry.getKey();
        // A negative index means the key is absent.
        int index = this.backingMap.indexOfKey(key);
        if (index < 0) {
            return false;
        }

        Object candidate = entry.getValue();
        Object backedValue = this.backingMap.values[index];
        // Removes only on a match by identity or by Sentinels.same; a null value matches only a
        // null stored value.
        if (candidate != backedValue && (candidate == null || !Sentinels.same(candidate, backedValue))) {
            return false;
        }

        this.backingMap.removeAt(index);
        return true;
    }
}
