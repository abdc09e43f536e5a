/*
 * Iterates a Loader's entries by index, from 0 up to its header count, reading each one through
 * readEntry on demand.
 */
package app.ui;

import java.util.Iterator;

public final class ChildIterator implements Iterator {
    public int index;
    public final Loader source;

    public ChildIterator(Loader container) {
        this.source = container;
        this.index = 0;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.source.header.count;
    }

    @Override
    public Object next() {
        return this.source.readEntry(this.index++);
    }
}
