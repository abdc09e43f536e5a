package app.ui;

import java.util.Arrays;

/**
 * Open-addressing int-to-int map on the parallel keys, values and states arrays of
 * IntHashTableBase. Holds the per-stat choices that ClientSettings saves as "key,value," pairs
 * (GameClient.rateStatsA/B) and the records of a SaveLoader table.
 */
public final class Histogram extends IntHashTableBase {
    static final long serialVersionUID = 1L;
    public transient int[] values;
    /** The key written into free slots on clear. */
    public int emptyKey = 0;
    /** What get returns for a key that is not there. */
    public int noValue = 0;

    public Histogram() {
    }

    public Histogram(int capacity) {
        super(capacity);
    }

    /** values is sized to match the key table the base class allocates. */
    @Override
    public final int allocateStates(int capacity) {
        int tableCapacity = super.allocateStates(capacity);
        this.values = new int[tableCapacity];
        return tableCapacity;
    }

    @Override
    public final void rebuildTable(int newSize) {
        int oldCapacity = this.keys.length;
        int[] oldKeys = this.keys;
        int[] oldValues = this.values;
        byte[] oldStates = this.states;
        this.keys = new int[newSize];
        this.values = new int[newSize];
        this.states = new byte[newSize];
        int i = oldCapacity;
        while (i-- > 0) {
            if (oldStates[i] == 1) {
                this.values[insertSlot(oldKeys[i])] = oldValues[i];
            }
        }
    }

    public final int get(int key) {
        int index = findSlot(key);
        return index < 0 ? this.noValue : this.values[index];
    }

    /** A negative slot from insertSlot is an existing key, -(slot)-1, whose value is replaced. */
    public final int put(int key, int value) {
        int position = insertSlot(key);
        int old = this.noValue;
        boolean fresh = true;
        if (position < 0) {
            position = -position - 1;
            old = this.values[position];
            fresh = false;
        }
        this.values[position] = value;
        if (fresh) {
            addEntry(this.wasInserted);
        }
        return old;
    }

    public final void clear() {
        this.count = 0;
        this.freeSlots = getStateCount();
        Arrays.fill(this.keys, 0, this.keys.length, this.emptyKey);
        Arrays.fill(this.values, 0, this.values.length, this.noValue);
        Arrays.fill(this.states, 0, this.states.length, (byte) 0);
    }
}
