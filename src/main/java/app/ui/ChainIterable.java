/*
 * Lets the same Bag be iterated while alternating between two reusable BagIterator objects instead
 * of allocating a new one on each call.
 */
package app.ui;

import java.util.Iterator;

public final class ChainIterable implements Iterable {

	public final Bag source;
	public final boolean next;
	public BagIterator cachedFwd, cachedRev;
	public ChainIterable(Bag source) {
		this(source,true);
	}
	public ChainIterable(Bag source, boolean next) {
		this.source = source;
		this.next = next;
	}
	@Override
	public final Iterator iterator() {
		// Both iterators are created lazily on the first call and then reused.
		if(cachedFwd == null) {
			cachedFwd = new BagIterator(source,next);
			cachedRev = new BagIterator(source,next);
		}
		if(!cachedFwd.inUse) {
			cachedFwd.index = 0;
			cachedFwd.inUse = true;
			cachedRev.inUse = false;
			return cachedFwd;
		}
		// The forward iterator is still in use, so the reverse one is handed out and the forward
		// one is marked free. A third call while both loops are still running resets the forward
		// iterator's index to 0.
		cachedRev.index = 0;
		cachedRev.inUse = true;
		cachedFwd.inUse = false;
		return cachedRev;
	}

}
