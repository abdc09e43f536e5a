/*
 * Iterator adapter whose elements are new entries built from the backing map's parallel key and
 * value arrays at a slot index.
 */
package app.ui;

public final class ListItemAdapter extends SlotIterator2 {

	public final EntrySetView source;

	public ListItemAdapter (final EntrySetView view, final BackingMap map) {
		super(map);
		this.source = view;
	}

	@Override
	public final Object elementAt (final int index) {
		return new HashMapEntry(this.source.backingMap, this.source.backingMap.keys[index], this.source.backingMap.values[index], index);
	}
}
