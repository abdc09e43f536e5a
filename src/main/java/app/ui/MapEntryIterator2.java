/*
 * Iterates an AttributeMap's key-value pairs, reusing one pair object and refusing use while
 * marked invalid.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MapEntryIterator2 extends HashIterator {
    public final KeyValuePair entry = new KeyValuePair();

    public MapEntryIterator2 (AttributeMap map) {
        super(map);
    }

    @Override
    public KeyValuePair next () {
        if (!nextAvailable) throw new NoSuchElementException();
        if (!valid) throw new NestedIterationException("#iterator() cannot be used nested.");
        // The same entry instance is returned on every call and overwritten by the next one, so
        // callers must copy it to keep it.
        entry.first = map.keys[scanIndex];
        entry.second = map.values[scanIndex];
        // lastIndex keeps the slot just returned before seekNext moves on.
        lastIndex = scanIndex;
        seekNext();
        return entry;
    }

	@Override
	public final boolean hasNext() {
        if (!valid) throw new NestedIterationException("#iterator() cannot be used nested.");
		return nextAvailable;
	}

	@Override
	public final Iterator iterator() {
		// Returning itself lets the iterator sit directly in a for-each loop.
		return this;
	}
}
