package app.ui;

import java.util.Iterator;

/**
 * Keeps two iterators and alternates between them, so one nested loop over the same iterable
 * works.
 */
public final class ChainIterable implements Iterable {

	public final ChainSource source;
	public final boolean next;
	public ChainIterator cachedFwd, cachedRev;
	public ChainIterable(ChainSource source) {
		this(source,true);
	}
	public ChainIterable(ChainSource source, boolean next) {
		this.source = source;
		this.next = next;
	}
	@Override
	public final Iterator iterator() {
		if(cachedFwd == null) {
			cachedFwd = new ChainIterator(source,next);
			cachedRev = new ChainIterator(source,next);
		}
		// A third iterator() call while both are active resets one of them, so deeper nesting
		// shares state.
		if(!cachedFwd.active) {
			cachedFwd.index = 0;
			cachedFwd.active = true;
			cachedRev.active = false;
			return cachedFwd;
		}
		cachedRev.index = 0;
		cachedRev.active = true;
		cachedFwd.active = false;
		return cachedRev;
	}

}
