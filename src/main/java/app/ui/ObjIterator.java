package app.ui;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Walks the occupied slots of an open-addressed table from the last slot down; the table may
 * change only through this iterator's remove.
 */
public abstract class ObjIterator {
    public final ByteHashTable table;
    /** The table's size when the iterator last saw it. */
    public int cursor;
    public int index;

    public ObjIterator(ByteHashTable table) {
        this.table = table;
        this.cursor = table.size();
        this.index = table.getStateCount();
    }

    public boolean hasNext() {
        return nextIndex() >= 0;
    }

    /** Moves index to the next occupied slot. */
    public final void advance() {
        if ((this.index = nextIndex()) < 0) throw new NoSuchElementException();
    }

    public final int nextIndex() {
        if (this.cursor != this.table.size()) throw new ConcurrentModificationException();
        byte[] states = this.table.states;
        int i = this.index;
        while (i-- > 0 && states[i] != 1) {
        }
        return i;
    }

    /** Removes the current entry; the table does not shrink during the removal. */
    public void remove() {
        if (this.cursor != this.table.size()) throw new ConcurrentModificationException();
        try {
            this.table.dirty = true;
            this.table.removeAt(this.index);
        } finally {
            this.table.dirty = false;
        }
        this.cursor--;
    }
}
