/*
 * Iterator over a backing map's slots; for a slot index, it returns the entry at that index in the
 * owner view's map values array.
 */
package app.ui;

public final class MapValueIterator extends SlotIterator2 {

    public final ValuesView owner;

    public MapValueIterator(ValuesView set, BackingMap outer) {
        super(outer);
        this.owner = set;
    }

    @Override
    public final Object elementAt(int n) {
        ValuesView mapValue = this.owner;
        return mapValue.map.values[n];
    }
}
