/*
 * Iterates over the live slots of a Sentinels table from the highest index down, skipping slots
 * that hold the EMPTY or REMOVED markers. The cursor starts at getStateCount(), and each step
 * takes the next lower live slot. hasNext looks ahead without moving the cursor, while next moves
 * it and returns that slot's key. Each move and removal compares the container's count with a
 * snapshot taken at construction, and throws ConcurrentModificationException when they differ.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SlotIterator2 implements Iterator {
    public final Sentinels container;
    public final Sentinels table;
    public int expectedModCount;
    public int cursor;
    public final Sentinels elements;

    /**
     * table, container and elements all refer to the one Sentinels passed in.
     */
    public SlotIterator2(Sentinels container) {
        this.table = container;
        this.expectedModCount = container.count;
        this.cursor = container.getStateCount();
        this.container = container;
        this.elements = container;
    }

    public Object elementAt(int idx) {
        Object[] slotArray = elements.keys;
        Object candidate = slotArray[idx];
        if (candidate == Sentinels.EMPTY || candidate == Sentinels.REMOVED) {
            return null;
        }
        return candidate;
    }

    /**
     * Returns the next lower live slot, or -1 when none is left. With cursor 4, an EMPTY slot 3
     * and a live slot 2, the loop tests slot 3, moves on and returns 2. Once idx reaches 0, cur
     * becomes -1 and the loop stops.
     */
    public final int previousIndex() {
        if (this.expectedModCount == this.table.count) {
            Object[] slotArray = this.container.keys;
            int cur = this.cursor;
            int idx;
            Object candidate;
            // walk backwards past empty and removed slots
            do {
                idx = cur;
                cur = idx - 1;
            } while (idx > 0 && ((candidate = slotArray[cur]) == Sentinels.EMPTY || candidate == Sentinels.REMOVED));
            return cur;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final Object next() {
        this.advanceCursor();
        // The cursor sits on a live slot here, so elementAt returns its key rather than null.
        return this.elementAt(this.cursor);
    }

    @Override
    public final boolean hasNext() {
        return this.hasEntries();
    }

    /**
     * Removes the slot the cursor is on, so next must have been called first.
     */
    public final void removeCurrent() {
        Sentinels src = this.table;
        if (this.expectedModCount == src.count) {
            try {
                // The dirty flag, which keeps removeAt from shrinking the table under the iterator, is
                // cleared in finally, so a throwing removeAt cannot leave it set.
                src.dirty = true;
                src.removeAt(this.cursor);
            } finally {
                this.table.dirty = false;
            }
            // Lowers the expected count by one to follow the entry removeAt took away,
            // so later checks still pass.
            this.expectedModCount -= 1;
            return;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final void remove() {
        this.removeCurrent();
    }

    public final boolean hasEntries() {
        return this.previousIndex() >= 0;
    }

    /**
     * Throws NoSuchElementException when no live slot is left below the cursor.
     */
    public final void advanceCursor() {
        if ((this.cursor = this.previousIndex()) >= 0) {
            return;
        }
        throw new NoSuchElementException();
    }
}
