package app.ui;

import java.io.ObjectInput;

/**
 * The short-keyed table under the member names its sets use: setCapacity and afterInsert stand
 * for rebuildTable and addEntry.
 */
public abstract class ShortHashSetBase extends ShortKeyHashMap2 {
    static final long serialVersionUID = 1L;

    public ShortHashSetBase() {
    }

    public ShortHashSetBase(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final void rebuildTable(int newSize) {
        setCapacity(newSize);
    }

    public abstract void setCapacity(int newSize);

    /** Counts a new entry, growing or rebuilding the table when it runs full. */
    public final void afterInsert(boolean usedFreeSlot) {
        addEntry(usedFreeSlot);
    }

    public final boolean contains(short value) {
        return indexOfKey(value) >= 0;
    }

    /**
     * Reads the table's own header, a version byte and the two factors; the set's stream holds
     * none of the fields that the keyed maps add.
     */
    @Override
    public void readExternal(ObjectInput in) {
        try {
            in.readByte();
            float previous = this.loadFactor;
            this.loadFactor = in.readFloat();
            this.shrinkFactor = in.readFloat();
            if (previous != this.loadFactor) allocateStates(MathUtil.ceilToInt(10 / this.loadFactor));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
