/*
 * Key-set view of a BackingMap. Iteration, removal and membership all go straight to the map, so
 * changes show on both sides.
 */
package app.ui;

import java.util.Iterator;

public final class MapKeySet extends MapViewBase {

	@Override
	public final Iterator iterator() {
		return new SlotIterator2(this.map);
	}

	@Override
	public final boolean removeEntry(Object item) {
		return this.map.remove(item) != null;
	}

	@Override
	public final boolean containsEntry(Object item) {
		return this.map.containsKey(item);
	}

	public MapKeySet(BackingMap map) {
		super(map, 0);
		this.map = map;
	}

	public final BackingMap map;
}
