package app.ui;

import java.util.Iterator;

/**
 * A map from code points to values that is walked in ranges of equal value (TrieBase's base;
 * CodePointIterator walks it). The code doesn't give this class; plainest form from its callers.
 */
public abstract class AbstractTrie implements Iterable {

    /** Fills the holder with the range that starts at c; false when c is past the last code point. */
    public abstract boolean findNextValueRange(int c, Marker filter, IndexHolder3 range);

    @Override
    public Iterator iterator() {
        return new CodePointIterator(this);
    }
}
