package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MapEntryIterator2 extends BaseIterator {
    public final MapEntry entry = new MapEntry();

    public MapEntryIterator2 (Table map) {
        super(map);
    }

    @Override
    public MapEntry next () {
        // The returned entry object is reused, so it is overwritten by the next call.
        if (!hasMore) throw new NoSuchElementException();
        if (!notNested) throw new NestedIterationException("#iterator() cannot be used nested.");
        entry.key = table.keys[index];
        entry.value = table.values[index];
        // lastIndex is recorded before advancing so that removal can target the entry just
        // returned.
        lastIndex = index;
        advance();
        return entry;
    }

	@Override
	public final boolean hasNext() {
        if (!notNested) throw new NestedIterationException("#iterator() cannot be used nested.");
		return hasMore;
	}

	@Override
	public final Iterator iterator() {
		// Returns itself, so it can be iterated only once.
		return this;
	}
}
