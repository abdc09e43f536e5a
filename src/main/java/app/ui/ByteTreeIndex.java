/*
 * Holds a copied item list, a read-only view of that copy, and a HashedBits table with per-slot
 * states, ranks and values. At construction, hasValue is set from findCeilingValue, which scans
 * the table from the top slot down against the context's rank, with -128 meaning no match.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.NoSuchElementException;

public final class ByteTreeIndex {
    public final ArrayList items;
    public final List readonlyItems;
    public final HashedBits bits;
    public final Kind context;
    public final boolean hasValue;


    public ByteTreeIndex(Kind context, ArrayList list, HashedBits bits) {
        this.context = context;

        items = new ArrayList(list);
        this.bits = new HashedBits(bits);
        readonlyItems = Collections.unmodifiableList(items);

        // hasValue is false when findCeilingValue returns its -128 no-match result.
        hasValue = findCeilingValue() != -128;
    }


    // walks the occupied slots from the top down and returns the first value whose rank reaches the context's rank
    public final byte findCeilingValue() {
        final int rank = context.rank;

        // An empty item list gives no value even when the table has slots.
        if (items.isEmpty()) {
            return -128;
        }

        final HashedBits bitSet = bits;
        final int m = bitSet.size();
        int k = bitSet.getStateCount();

        while (m == bitSet.modCount) {
            // look ahead for another occupied slot without moving k
            final byte[] t = bitSet.states;
            // The probe finds the next slot whose state is 1 before k moves, so running out of
            // slots returns -128 instead of throwing.
            int probe = k;
            do {
                probe--;
            } while (probe >= 0 && t[probe] != 1);
            if (probe < 0) {
                return -128;
            }

            if (m != bitSet.modCount) {
                throw new ConcurrentModificationException();
            }

            final byte[] states = bitSet.states;
            do {
                k--;
            } while (k >= 0 && states[k] != 1);
            if (k < 0) {
                throw new NoSuchElementException();
            }

            // Example: states [1,0,1] and ranks [5,0,2] with rank 3: slot 2 fails (2 < 3), then
            // slot 0 passes and values[0] is returned.
            if (bitSet.ranks[k] >= rank) {
                return bitSet.values[k];
            }
        }
        throw new ConcurrentModificationException();
    }
}
