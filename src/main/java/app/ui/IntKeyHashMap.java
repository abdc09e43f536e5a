/*
 * Stores int keys in an open-addressed table. Slot states are held in the inherited states array
 * and keys in hashValues, and allocateStates keeps both the same length. Lookups start at the
 * key's non-negative hash modulo the table length and then step backwards by a fixed stride,
 * wrapping past zero. They stop at a free slot, a match, or on returning to the start. insertKey
 * returns the slot used, or -i-1 when the key is already in slot i. The serialization methods
 * write and read the factors, hashStamp and threshold through rethrow, which passes checked stream
 * exceptions through undeclared.
 */
package app.ui;

import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Open-addressing hash set of int keys with double-hash probing.
 * Slot states are 0 (free), 1 (full) and 2 (removed).
 */
public abstract class IntKeyHashMap extends ByteHashTable
{
    static final long serialVersionUID = 1L;

    /** The keys stored in the slots */
    public transient int[] hashValues;
    /**
     * Value written into a slot's key when the slot is removed; it is also serialized.
     */
    public int hashStamp = 0;
    public float threshold;
    public boolean insertedNew;

    public IntKeyHashMap()
    {
        threshold = 0f;
    }

    public IntKeyHashMap(int nullkey)
    {
        super(nullkey, 0);
        threshold = -10.0F;
    }

    @Override
    public int allocateStates(int capacity)
    {
        int size = super.allocateStates(capacity);
        hashValues = new int[size];
        return size;
    }

    @Override
    public void removeAt(int index)
    {
        // The key is overwritten before the state changes. Lookups skip state-2 slots whatever
        // value they hold.
        hashValues[index] = hashStamp;
        super.removeAt(index);
    }

    public final int findSlot(int key)
    {
        final byte[] states = this.states;
        final int[] hashValues = this.hashValues;
        // The mask clears the sign bit so the modulo is never negative. For example, key -5
        // becomes 2147483643, which modulo 11 gives index 8.
        final int m = states.length, hash = key & 0x7fff_ffff, index = hash % m;
        switch(states[index])
        {
        // A free home slot means the key was never stored on this probe chain.
        case 0:
            return -1;
        case 1:
            if (hashValues[index] == key) return index;
            break;
        default:
            break;
        }

        final int stride = HashMath.probeStep(hashValues.length, 2, hash, 1);
        for (int i = index; ; )
        {
            i -= stride;
            // Probing runs backwards with wrap-around. For example, i = 2, stride 5 and length 11
            // give -3 + 11 = 8.
            if (i < 0) i += hashValues.length;
            if (states[i] == 0) return -1;
            if (key == hashValues[i] && states[i] != 2) return i;
            // Coming back to the starting slot means every slot on this stride's cycle has been
            // checked without a match.
            if (i == index) return -1;
        }
    }

    public final int insertKey(final int key)
    {
        byte[] states;
        final int m = ( states = this.states ).length, hash = key & 0x7fff_ffff, index = hash % m;
        insertedNew = false;
        switch(states[index])
        {
        case 0:
            insertedNew = true;
            hashValues[index] = key;
            states[index] = 1;
            return index;
        case 1:
            // Existing keys come back encoded as negatives: slot 0 gives -1 and slot 4 gives -5.
            // Callers tell "found" from "inserted" by the sign.
            if (hashValues[index] == key) return -index-1;
            break;
        default:
            break;
        }

        int stride = HashMath.probeStep(hashValues.length, 2, hash, 1);
        int firstRemoved = -1;
        int i = index;
        for (;;)
        {
            // Only the first removed slot passed is remembered. The search still continues,
            // because the key may sit further along the chain.
            if (states[i] == 2 && firstRemoved == -1) {
                firstRemoved = i;
            }

            // Compute the next index to probe at.
            if ((i -= stride) < 0) {
                i += hashValues.length;
            }
            switch(states[i])
            {
            case 0:
                // A free slot proves the key is absent. An earlier removed slot is preferred,
                // which keeps the chain short.
                if (firstRemoved != -1)
                {
                    hashValues[firstRemoved] = key;
                    states[firstRemoved] = 1;
                    return firstRemoved;
                }
                insertedNew = true;
                hashValues[i] = key;
                states[i] = 1;
                return i;
            case 1:
                if (hashValues[i] == key) return -i-1;
                break;
            default:
                break;
            }

            // After a full cycle with no free slot, a remembered removed slot is the only place
            // left. Without one, the insert fails.
            if (i == index)
            {
                if (firstRemoved != -1)
                {
                    hashValues[firstRemoved] = key;
                    states[firstRemoved] = 1;
                    return firstRemoved;
                }
                throw new IllegalStateException("No free or removed slots available. Key set full?!!");
            }
        }
    }

    /**
     * Save the state of this object to the stream
     *
     * @serialData Two zero bytes, then growFactor, shrinkFactor, hashStamp and threshold,
     * in the order listed.
     *
     * @param oit the stream to write to
     */
    public void writeExternal(final ObjectOutput oit)
    {
        try {
            oit.writeByte(0);
            oit.writeByte(0);
            oit.writeFloat(loadFactor);
            oit.writeFloat(shrinkFactor);
            oit.writeInt(this.hashStamp);
            oit.writeFloat(threshold);
        } catch (Throwable ex) {
			throw rethrow(ex);
		}
    }

    @Override
    public void readExternal(final ObjectInput oit)
    {
        try {
            oit.readByte();
            super.readExternal(oit);
            int version = oit.readInt();
            this.hashStamp = version;
            float threshold = oit.readFloat();
            this.threshold = threshold;
        } catch (Throwable ex) {
			throw rethrow(ex);
		}
    }

	/**
	 * The unchecked cast to T lets checked exceptions such as IOException escape without being
	 * declared. The RuntimeException return type lets callers write "throw rethrow(ex)".
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
		throw (T)ex;
	}
}
