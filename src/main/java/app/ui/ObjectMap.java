package app.ui;

/**
 * A set of names kept in an open-addressed table (LoadManager's names already seen, which
 * LoadTask3 fills and shrinks back). The code doesn't give this class: its plainest form from
 * LoadTask3.
 */
public final class ObjectMap {
    public Object[] table;
    public int size;
    public final float loadFactor;

    public ObjectMap() {
        this(32, 0.8f);
    }

    public ObjectMap(int capacity, float loadFactor) {
        this.loadFactor = loadFactor;
        this.table = new Object[capacityFor(capacity, loadFactor)];
    }

    /** The table length, a power of two, that holds the given number of entries under the load factor. */
    public static int capacityFor(int capacity, float loadFactor) {
        int needed = Math.max(2, (int) Math.ceil(capacity / loadFactor));
        return Integer.highestOneBit(needed - 1) << 1;
    }

    /** The slot holding the key, or -1 when it isn't in the set. */
    public int indexOf(Object key) {
        int mask = this.table.length - 1;
        for (int i = key.hashCode() & mask; this.table[i] != null; i = (i + 1) & mask) {
            if (this.table[i].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean add(Object key) {
        if (indexOf(key) >= 0) {
            return false;
        }
        if (this.size + 1 > this.table.length * this.loadFactor) {
            resize(this.table.length << 1);
        }
        put(key);
        this.size++;
        return true;
    }

    public void resize(int length) {
        Object[] old = this.table;
        this.table = new Object[length];
        for (Object key : old) {
            if (key != null) {
                put(key);
            }
        }
    }

    private void put(Object key) {
        int mask = this.table.length - 1;
        int i = key.hashCode() & mask;
        while (this.table[i] != null) {
            i = (i + 1) & mask;
        }
        this.table[i] = key;
    }
}
