package app.ui;

import java.util.Iterator;

public final class ValuesView extends MapCollectionView {
    public final ProbingMap map;

    public ValuesView(ProbingMap map) {
        super(map, 0);
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new ValuesIterator(this, map);
    }

    @Override
    public boolean containsElement(Object v) {
        return map.containsValue(v);
    }

    @Override
    public boolean removeElement(Object o) {
        // Removes one entry, scanning from the last slot down; returns false when no slot matches,
        // including on an empty table.
        ProbingMap m = map;
        Object[] values = m.values;
        Object[] keys = m.keys;
        int i = values.length;

        // Scan backwards for a live slot holding the same instance, or any slot with an equal value.
        while (true) {
            if (i-- <= 0) {
                return false;
            }

            Object key = keys[i];
            if (key != ProbingTable.EMPTY && key != ProbingTable.REMOVED && o == values[i]) {
                break;
            }

            // A null value is never matched here, so null is only removed when the same reference
            // test above succeeds.
            Object value = values[i];
            if (value != null && ProbingTable.valuesEqual(value, o)) {
                break;
            }
        }

        map.removeAt(i);
        return true;
    }
}
