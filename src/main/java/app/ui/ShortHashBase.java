package app.ui;

/**
 * The short-keyed table under the member names its maps use: allocate, rehash, indexOf and
 * postInsertHook stand for allocateStates, rebuildTable, indexOfKey and addEntry.
 */
public abstract class ShortHashBase extends ShortKeyHashMap2 {
    static final long serialVersionUID = 1L;

    public ShortHashBase() {
    }

    public ShortHashBase(int initialCapacity) {
        super(initialCapacity);
    }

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

    public final int indexOf(short key) {
        return indexOfKey(key);
    }

    /** Counts a new entry, growing or rebuilding the table when it runs full. */
    public final void postInsertHook(boolean usedFreeSlot) {
        addEntry(usedFreeSlot);
    }
}
