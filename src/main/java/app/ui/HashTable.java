package app.ui;

/**
 * Table of object keys with float values, open-addressed with linear probing in a power-of-two
 * table; an empty slot holds a null key. {@link HashSetIterator} walks it and removes from it.
 */
public class HashTable {
    public Object[] keys;
    public float[] values;
    public int size;
    public int shift;
    public int mask;

    public HashTable(int initialCapacity, float loadFactor) {
        int tableSize = HashMath.tableSize(initialCapacity, loadFactor);
        this.mask = tableSize - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[tableSize];
        this.values = new float[tableSize];
    }
}
