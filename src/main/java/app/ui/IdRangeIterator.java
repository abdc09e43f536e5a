/*
 * Walks the ids from the range's first to its last, both included, handing each out as an IdValue.
 * The counter is atomic, so each next call claims its own id even when callers share the iterator.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicLong;

public final class IdRangeIterator implements Iterator {
    public final AtomicLong nextId;
    public final long lastId;

    public IdRangeIterator(IdRange range) {
        this.nextId = new AtomicLong(range.first.toLong());
        this.lastId = range.last.toLong();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.nextId.get() <= this.lastId;
    }

    @Override
    public final Object next() {
        long id;
        // getAndIncrement claims the id before the bound check, so past the end the counter keeps
        // rising while hasNext stays false; a range of 5 to 7 yields 5, 6 and 7, then throws.
        if ((id = this.nextId.getAndIncrement()) <= this.lastId) {
            return new IdValue((int)id);
        } else {
            throw new NoSuchElementException();
        }
    }
}
