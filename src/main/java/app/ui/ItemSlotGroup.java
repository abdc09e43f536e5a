/*
 * Groups slot entries under a fixed id, looked up by CacheKey2 handle and iterable over the stored
 * values.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;

public final class ItemSlotGroup implements Iterable<SourceHolder> {

	public final int id;
	public int rows;
	public int columns;
	public int capacity;
	/**
	 * Holds one SourceHolder per handle; putting a second entry under an equal handle replaces the
	 * first.
	 */
	public final HashMap<CacheKey2, SourceHolder> entries = new HashMap<>();

	public ItemSlotGroup(final int id) {
		this.id = id;
	}

	public final SourceHolder getEntry(final CacheKey2 handle) {
		return entries.get(handle);
	}

	@Override
	public final Iterator<SourceHolder> iterator() {
		return entries.values().iterator();
	}

	@Override
	public final int hashCode() {
		return id;
	}

	/**
	 * Only the id counts, so rows, columns, capacity and entries play no part in equality or
	 * hashing.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ItemSlotGroup)) return false;
		final ItemSlotGroup other = (ItemSlotGroup) obj;
		if (id != other.id) return false;
		return true;
	}

	/**
	 * Counts stored entries, not capacity.
	 */
	public final int size() {
		return entries.size();
	}
}
