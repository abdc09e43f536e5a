/*
 * Walks the occupied slots of a HashTable whose keys and float values sit in parallel
 * open-addressed arrays, and returns one reused WeightedEntry for each item. seekNext rewinds to
 * the first occupied slot, and next fills the entry and advances to the following occupied slot.
 * removeCurrent deletes the last returned item and shifts later probe-chain entries back. iterator
 * returns this same object, so a second pass needs seekNext first.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class HashSetIterator implements Iterable, Iterator {

    public final HashTable table;
    public boolean canIterate = true;
    /**
     * Shared by all next calls: its key and score are overwritten each time, so callers must copy
     * them before advancing.
     */
    public final WeightedEntry entry;
    /**
     * index is the slot next will read; lastIndex is the slot last returned, or -1 when there is
     * nothing to remove.
     */
    public int index;
    public int lastIndex;
    public boolean hasMore;

    public HashSetIterator(HashTable table) {
        this.table = table;
        this.seekNext();
        this.entry = new WeightedEntry();
    }

    @Override
    public final boolean hasNext() {
        if (this.canIterate) {
            return this.hasMore;
        } else {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        }
    }

    @Override
    public final Iterator iterator() {
        return this;
    }

    /**
     * Returns the item at index, then scans forward past null keys; reaching the end of the array
     * leaves hasMore false.
     */
    @Override
    public final Object next() {
        if (!this.hasMore) {
            throw new NoSuchElementException();
        } else if (this.canIterate) {
            Object[] keys = this.table.keys;
            this.entry.key = keys[this.index];
            this.entry.score = table.values[index];
            this.lastIndex = this.index;
            int length = keys.length;

            do {
                int i = ++this.index;
                if (i >= length) {
                    this.hasMore = false;
                    return this.entry;
                }
            } while (keys[this.index] == null);

            this.hasMore = true;
            return this.entry;
        } else {
            throw new NestedIterationException("#iterator() cannot be used nested.");
        }
    }

    public final void removeCurrent() {
        if (this.lastIndex < 0) {
            throw new IllegalStateException("next must be called before remove.");
        } else {
            HashTable table = this.table;
            Object[] keys = table.keys;
            float[] values = table.values;
            int mask = table.mask;
            int index = this.lastIndex;
            // The mask wraps the probe around the table; with mask 7, slot 7 is followed by slot
            // 0.
            int next = index + 1 & mask;
            Object oldKey;

            while ((oldKey = keys[next]) != null) {
                HashTable t = this.table;
                // Home slot of the key: the hash is multiplied by a 64-bit constant and its top
                // bits are taken by the table's shift.
                int slot = (int) ((long) oldKey.hashCode() * -7046029254386353131L >>> t.shift);
                // The entry moves into the gap only if the gap lies on its probe path from its
                // home slot. With mask 7, home 2, gap 3 and next 4, 2 > 1, so it moves; with home
                // 4, 0 > 7 is false, so it stays.
                if ((next - slot & mask) > (index - slot & mask)) {
                    keys[index] = oldKey;
                    values[index] = values[next];
                    index = next;
                }

                next = next + 1 & mask;
            }

            // The last slot vacated ends the chain, so lookups stop here.
            keys[index] = null;
            --this.table.size;
            // Another entry was shifted into the removed slot, so the cursor steps back by one.
            if (index != this.lastIndex) {
                --this.index;
            }

            // Blocks a second remove until next is called again.
            this.lastIndex = -1;
        }
    }

    @Override
    public final void remove() {
        this.removeCurrent();
    }

    public final void seekNext() {
        this.lastIndex = -1;
        this.index = -1;
        Object[] keys = this.table.keys;
        int n = keys.length;

        int i;
        do {
            i = ++this.index;
            if (i >= n) {
                this.hasMore = false;
                return;
            }
        } while (keys[this.index] == null);

        this.hasMore = true;
    }

}
