/*
 * Walks the occupied slots of an AttributeMap's open-addressed key array, and can remove the entry
 * it last returned. seekNext moves scanIndex to the next non-null key and sets nextAvailable.
 * reset restarts the scan from slot -1.
 */
package app.ui;

import java.util.Iterator;

public abstract class HashIterator
implements Iterable,
Iterator {
    public boolean nextAvailable;
    public final AttributeMap map;
    public int scanIndex;
    public int lastIndex;
    public boolean valid = true;

    public HashIterator(AttributeMap attributeMap) {
        this.map = attributeMap;
        this.reset();
    }

    public void reset() {
        this.lastIndex = -1;
        this.scanIndex = -1;
        this.seekNext();
    }

    /**
     * Empty slots are null, so any non-null key counts as an entry.
     */
    public final void seekNext() {
        Object[] keys = this.map.keys;
        int length = keys.length;
        while (++this.scanIndex < length) {
            if (keys[this.scanIndex] != null) {
                this.nextAvailable = true;
                return;
            }
        }
        this.nextAvailable = false;
    }

    @Override
    public void remove() {
        // lastIndex is -1 until an entry has been returned, and it is reset after each removal, so
        // two removes in a row throw.
        int lastIndex = this.lastIndex;
        if (lastIndex < 0) {
            throw new IllegalStateException("next must be called before remove.");
        }
        AttributeMap attributeMap = this.map;
        Object[] keys = attributeMap.keys;
        Object[] values = attributeMap.values;
        int mask = attributeMap.mask;
        Object key;
        // Shift following entries of the probe run back into the freed slot.
        for (int index = lastIndex + 1 & mask; (key = keys[index]) != null; index = index + 1 & mask) {
            // The home slot comes from multiplicative hashing, keeping the top bits via the map's
            // shift.
            int home = (int)(key.hashCode() * -7046029254386353131L >>> this.map.shift);
            // An entry moves into the hole when its probe distance from home exceeds the hole's
            // distance. With mask 7, a hole at 2 and an entry at 3 with home 2: 1 > 0, so it
            // moves.
            if ((index - home & mask) > (lastIndex - home & mask)) {
                keys[lastIndex] = key;
                values[lastIndex] = values[index];
                lastIndex = index;
            }
        }
        keys[lastIndex] = null;
        values[lastIndex] = null;
        --this.map.size;
        if (lastIndex != this.lastIndex) {
            // A shifted entry now sits in the removed slot. Stepping back from the slot after it
            // makes the scan return that entry, so it is not skipped.
            --this.scanIndex;
        }
        this.lastIndex = -1;
    }
}
