package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A byte hash-set that stores its keys in a slot array parallel to the state array of {@link ByteHashTable}.
 *
 * @see #defaultValue
 */
public abstract class ByteHashSet extends ByteHashTable {
    static final long serialVersionUID = 1L;
    /**
     * The key stored in every slot of this set.
     *
     * @see #offer(byte)
     */
    public transient byte[] slotValues;
    /**
     * The value written into a slot whenever {@link #removeAt(int)} is called.
     */
    public byte defaultValue;
    /**
     * A revision number that is stored and restored together with this set.
     */
    public int revision;

    public boolean addedNew;

    public ByteHashSet() {
    }

    /**
     * Constructs and initializes a new byte hash-set.
     *
     * @param exp
     *         the capacity parameter passed on to the underlying {@link ByteHashTable}.
     */
    public ByteHashSet(final int exp) {
        super(exp);
    }

    @Override
    public int allocateStates(final int len) {
        final int ret = super.allocateStates(len);
        slotValues = new byte[ret];
        return ret;
    }

    @Override
    public void removeAt(final int index) {
        slotValues[index] = defaultValue;
        super.removeAt(index);
    }

    /**
     * Returns the slot index of the given {@code k} if it already exists as the negative of its slot index-1, or
     * inserts {@code k} as a new key and returns its slot index. A removed slot met while probing is reused.
     * <p>
     * The slot index assigned to a new insertion does not hold any association other than it maps to the key and must
     * not be assumed to be any specific value or having a connection to the key's hash, before the key was inserted.
     *
     * @param k
     *         the {@code byte} key to search for or inserted if not found.
     * @return the negative of the slot index-1 if the key {@code k} already exists, otherwise the slot index it was
     * inserted at.
     * @throws IllegalStateException
     *         if neither a free nor a removed slot is available.
     */
    public final int offer(final byte k) {
        // Masking the sign bit makes negative keys non-negative, so -1 (0xFFFFFFFF) becomes
        // 0x7FFFFFFF and start always falls inside the state array.
        final int pos = k & Integer.MAX_VALUE;
        final byte[] s = states;
        final int start = pos % s.length;
        byte state = s[start];
        // addedNew is cleared first so it is true only when a key goes into a never-used slot;
        // reusing a removed slot leaves it false.
        addedNew = false;
        if (state == 0) {
            addedNew = true;
            slotValues[start] = k;
            s[start] = 1;
            return start;
        }
        // A found key returns -index-1 so slot 0 maps to -1 and never clashes with an insertion
        // result of 0.
        if (state == 1 && slotValues[start] == k) {
            return -start - 1;
        }
        final int end = slotValues.length;
        // The step comes from the same masked hash, giving each key its own backward probe stride.
        final int step = IndexMath.wrapIndex(end, 2, pos, 1);
        int i = start, j, place = -1;
        // probe backwards until a free slot, the key itself or the start slot is reached
        while (true) {
            // The first removed slot (state 2) is kept, so a later insert fills it rather than
            // lengthening the chain.
            if (state == 2 && place == -1) {
                place = i;
            }
            if ((j = i - step) < 0) {
                j += end;
            }
            // A free slot ends the probe because the key cannot lie further along the sequence.
            if ((state = s[j]) == 0) {
                if (place != -1) {
                    slotValues[place] = k;
                    s[place] = 1;
                } else {
                    addedNew = true;
                    slotValues[j] = k;
                    s[j] = 1;
                    place = j;
                }
                return place;
            }
            if (state == 1 && slotValues[j] == k) {
                return -j - 1;
            }
            // Returning to start means every reachable slot was probed without meeting a free
            // slot.
            if (j == start) {
                break;
            }
            i = j;
        }
        // With neither a free nor a removed slot the set is full for this stride, so the key
        // cannot be stored.
        if (place == -1) {
            throw new IllegalStateException("No free or removed slots available. Key set full?!!");
        }
        slotValues[place] = k;
        s[place] = 1;
        return place;
    }

    public void writeExternal(final ObjectOutput out) {
        try {
            // Two zero bytes come first, yet readExternal consumes one itself and leaves the rest
            // to the superclass.
            out.writeByte(0);
            out.writeByte(0);
            out.writeFloat(loadFactor);
            out.writeFloat(shrinkFactor);
            out.writeByte(defaultValue);
            out.writeInt(revision);
        } catch (final Throwable ex) {
            throw rethrow(ex);
        }
    }

    @Override
    public void readExternal(final ObjectInput in) {
        try {
            in.readByte();
            super.readExternal(in);
            defaultValue = in.readByte();
            revision = in.readInt();
        } catch (final Throwable ex) {
            throw rethrow(ex);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
