package app.ui;

/**
 * The short-keyed table under the member names MappingTable uses: allocate, rehash, indexOf,
 * findIndex and notifyChange(ENTRY_ADDED) stand for allocateStates, rebuildTable, insertKey,
 * indexOfKey and addEntry.
 */
public abstract class ShortHashMapBase extends ShortKeyHashMap2 {
    static final long serialVersionUID = 1L;

    /** The change a put reports when it stored a new key. */
    public static final int ENTRY_ADDED = 1;

    @Override
    public final int allocateStates(int expectedSize) {
        return allocate(expectedSize);
    }

    /** Sizes the states and keys; a map overrides it to size its values alike. */
    public int allocate(int expectedSize) {
        return super.allocateStates(expectedSize);
    }

    @Override
    public final void rebuildTable(int newSize) {
        rehash(newSize);
    }

    public abstract void rehash(int newSize);

    /** The slot a new key takes, or -slot-1 when the key is already there. */
    public final int indexOf(short key) {
        return insertKey(key);
    }

    /** The slot holding the key, or -1. */
    public final int findIndex(short key) {
        return indexOfKey(key);
    }

    /** Counts a new entry, growing or rebuilding the table when it runs full. */
    public final void notifyChange(int change) {
        if (change == ENTRY_ADDED) {
            addEntry(freshSlot);
        }
    }

    public final short getNoEntryValue() {
        return noEntryValue;
    }
}
