/*
 * Walks the value ranges of an AbstractTrie by asking it for the range that starts just after the
 * current index, reusing one holder that next always returns.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CodePointIterator implements Iterator {
	public final AbstractTrie source;
	public final IndexHolder3 indexHolder;
	
	public CodePointIterator(AbstractTrie source) {
		this.source = source;
		this.indexHolder = new IndexHolder3();
	}

	@Override
	public final boolean hasNext() {
		// Continues while the index lies from -1 up to, but not including, 1114111.
		return -1 <= indexHolder.index && indexHolder.index < 1114111;
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public final Object next() {
		if (source.findNextValueRange(indexHolder.index + 1, null, indexHolder))
			return indexHolder;
		throw new NoSuchElementException();
	}
}
