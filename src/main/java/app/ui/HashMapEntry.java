package app.ui;

import java.util.Map;

/**
 * The code doesn't give this class: an entry of BackingMap as its entry iterator (ListItemAdapter)
 * hands it out; setting the value writes through to the map's slot. (MapEntry names another pair.)
 */
public final class HashMapEntry implements Map.Entry {
    public final BackingMap map;
    public final Object key;
    public Object value;
    public final int index;

    public HashMapEntry(BackingMap map, Object key, Object value, int index) {
        this.map = map;
        this.key = key;
        this.value = value;
        this.index = index;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        map.values[index] = value;
        return old;
    }
}
