/*
 * Presents the values of a BackingMap as a collection. Iteration, membership and removal all go
 * straight to the map, so the view holds no copy of its own.
 */
package app.ui;

import java.util.Iterator;

public final class ValuesView extends MapViewBase {
    public final BackingMap map;

    public ValuesView(BackingMap map) {
        super(map, 0);
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new MapValueIterator(this, map);
    }

    @Override
    public boolean containsEntry(Object v) {
        return map.containsValue(v);
    }

    @Override
    public boolean removeEntry(Object o) {
        BackingMap m = map;
        Object[] values = m.values;
        Object[] keys = m.keys;
        int i = values.length;

        // Scan backwards for a live slot holding the same instance, or any slot with an equal value.
        while (true) {
            // Passing index 0 without a match returns false and leaves the map unchanged.
            if (i-- <= 0) {
                return false;
            }

            Object key = keys[i];
            if (key != Sentinels.EMPTY && key != Sentinels.REMOVED && o == values[i]) {
                break;
            }

            Object value = values[i];
            if (value != null && Sentinels.same(value, o)) {
                break;
            }
        }

        // i is the slot where the scan stopped, and the scan runs from the highest index down, so
        // among several matching slots the last one is removed.
        map.removeAt(i);
        return true;
    }
}
