package app.ui;

import java.util.AbstractSet;

/**
 * The code doesn't give this class: the base of BackingMap's live views (EntrySetView, MapKeySet,
 * ValuesView), which test and remove through the map. The callers' second argument isn't read.
 */
public abstract class MapViewBase extends AbstractSet {
    public final BackingMap source;

    public MapViewBase(BackingMap source, int unused) {
        this.source = source;
    }

    public abstract boolean containsEntry(Object object);

    public abstract boolean removeEntry(Object object);

    @Override
    public final boolean contains(Object object) {
        return containsEntry(object);
    }

    @Override
    public final boolean remove(Object object) {
        return removeEntry(object);
    }

    @Override
    public final int size() {
        return source.size();
    }
}
