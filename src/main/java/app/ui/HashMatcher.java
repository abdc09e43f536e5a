package app.ui;

import java.util.Arrays;

/**
 * Hash index over fixed-length windows of int or char data.
 * <p>
 * Each window is hashed and stored, together with its 1-based start position,
 * in an open-addressed hash table. Lookups confirm a hash hit by comparing
 * the windows element by element.
 */
public final class HashMatcher {

    private static final boolean $assertionsOff = !Checks3.class.desiredAssertionStatus();
    /**
     * open hash table
     */
    public int[] table;
    /**
     * size of the table
     */
    public int tableSize;
    /**
     * shift used to encode entries in the table
     */
    public int shift;
    /**
     * mask used to encode entries in the table
     */
    public int mask;
    /**
     * the length of the hashed windows
     */
    public int patternLength;

    /**
     * Prepares the internal lookup table and sizing parameters.
     * <p>
     * The table size and entry encoding are chosen from {@code pS - pE + 1}.
     * When the existing buffer is large enough, it is reused with its contents
     * cleared; otherwise, a new buffer is allocated to match the required size.
     *
     * @param pS the upper bound of the positions to be indexed
     * @param pE the window length
     */
    public final void reset(final int pS, final int pE) {

        // Number of window starts; it picks a prime table size and a position field wide enough,
        // e.g. 1000 windows give 6007 slots and 12 position bits.
        final int length = pS - pE + 1;

        int tableSize;

        if (length <= 4095) {
            tableSize = 6007;
            shift = 12;
            mask = 4095;
        } else if (length <= 32767) {
            tableSize = 50021;
            shift = 15;
            mask = 32767;
        } else if (length <= 131071) {
            tableSize = 200003;
            shift = 17;
            mask = 131071;
        } else {
            tableSize = 3145739;
            shift = 21;
            mask = 2097151;
        }

        // A larger old table is reused; only the first tableSize slots are cleared, because
        // probing never goes past them.
        if (table != null && tableSize <= table.length) {
            Arrays.fill(table, 0, tableSize, 0);
        } else {
            table = new int[tableSize];
        }

        this.tableSize = tableSize;

        patternLength = pE;

    }

    /**
     * Hashes overlapping windows of the source data and stores both the hash
     * and the window's start position in the internal hash table. The stored
     * index is 1-based (position + 1).
     *
     * @param startPos the position at which the first indexed window ends
     * @param endPos   the exclusive end of the last indexed window
     * @param pCharSource   int data to be indexed
     */
    public final void indexRange(final int startPos, final int endPos, final int[] pCharSource) {
        int i = startPos - patternLength;

        // Restarts one past the last window already covered, or at 0 when none was.
        for (i = i < 0 ? 0 : i + 1; i <= endPos - patternLength; i++) {

            final int hashValue = this.hashWindow(i, pCharSource);
            // Stored positions plus one must fit in the low mask bits.
            if (!$assertionsOff && !(i >= 0 && i < mask)) {
                throw new AssertionError();
            }

            final int tableOffset = this.find(pCharSource, null, pCharSource, null, i, hashValue);

            // A negative result means no equal window is stored, so only the first occurrence of
            // each window is kept.
            if (tableOffset < 0) {
                // The hash is shifted into the high bits and the 1-based start into the low bits,
                // so 0 still marks an empty slot; high hash bits are lost.
                table[~tableOffset] = (hashValue << shift) | (i + 1);
            }
        }
    }

    /**
     * Hashes overlapping windows of the supplied character data and stores
     * each hash in the lookup table along with the window's start position.
     * The stored index is 1-based (position + 1).
     *
     * @param startPos     the lowest window start to be indexed
     * @param chunk        the full set of character data
     * @param chopStart    the position at which the first indexed window ends
     * @param chopEnd      the exclusive end of the last indexed window
     */
    public final void hashRange(final int startPos, final char[] chunk, final int chopStart, final int chopEnd) {
        int k = chopStart - patternLength;

        // Hashes inline, like hashWindow, but over chars, starting no lower than startPos.
        for (k = k < startPos ? startPos : k + 1; k <= chopEnd - patternLength;) {
            final int index = k + patternLength;
            final int start = k++;
            int code = chunk[start];
            int j = k;
            do {
                int n = code;
                code = n * 37 + chunk[j++];
            } while (j < index);

            if (!$assertionsOff && !(start >= 0 && start < mask)) {
                throw new AssertionError();
            }

            final int cursor = this.find(null, chunk, null, chunk, start, code);

            if (cursor < 0) {
                // k has already been incremented, so it equals start+1, the 1-based position.
                table[~cursor] = (code << shift) | k;
            }
        }
    }

    /**
     * Computes a hash value for the window of {@link #patternLength} elements
     * starting at {@code pos}.
     *
     * @param pos    the start of the window
     * @param array  the data to read from
     * @return an integer hash representing the processed segment
     */
    public final int hashWindow(final int pos, final int[] array) {
        // Assumes patternLength is at least 2, because the do-while always reads one element after
        // pos.
        final int end = pos + patternLength;

        int code = array[pos];
        int i = pos + 1;
        do {
            code = 37 * code + array[i];
            i++;
        } while (i < end);

        return code;
    }

    /**
     * Looks up the window starting at {@code pos} in the table. Entries with a
     * matching hash are compared element by element: {@code s1} against
     * {@code t1} when {@code s1} is given, else {@code text} against
     * {@code t1} when {@code t1} is given, else {@code text} against
     * {@code s2}. Probing starts at a hash-derived slot and advances by that
     * same step, wrapping around using modulo arithmetic.
     *
     * @param s1   stored int data, or null
     * @param text stored char data
     * @param t1   int data holding the window being looked up, or null
     * @param s2   char data holding the window being looked up
     * @param pos  the start of the window being looked up
     * @param val  the hash of the window being looked up
     * @return the index of a matching entry, or the complement of the free slot reached
     */
    public final int find(final int[] s1,
                     final char[] text,
                     final int[] t1,
                     final char[] s2,
                     final int pos,
                     final int val) {
        final int pattern = val << shift;

        // Modulo tableSize-1 then +1 keeps both start and step in 1..tableSize-1, so slot 0 is
        // never probed first and the step is never zero.
        int idx = val % (tableSize - 1);
        if (idx < 0) {
            idx += tableSize - 1;
        }

        int step = idx + 1;

        int i;
        // With a prime tableSize every slot is reached, so the loop only ends when a free slot
        // turns up; a full table would spin.
        for (i = step; table[i] != 0; i = (i + step) % tableSize) {
            if ((table[i] & ~mask) == pattern) {
                // Stored positions are 1-based, so one is subtracted to get the index.
                int p1 = (table[i] & mask) - 1;
                int p2 = pos;
                int len;

                if (s1 != null) {
                    len = patternLength;

                    while (len > 0 && s1[p1] == t1[p2]) {
                        p1++;
                        p2++;
                        len--;

                    }

                    if (len != 0) {
                        continue;
                    }
                } else if (t1 != null) {
                    len = patternLength;

                    while (len > 0 && text[p1] == t1[p2]) {
                        p1++;
                        p2++;
                        len--;

                    }

                    if (len != 0) {
                        continue;
                    }
                } else if (!Checks3.rangesEqual(p1, p2, patternLength, text, s2)) {
                    continue;
                }

                return i;
            }
        }
        // Complement of the free slot, always negative, which tells the caller to insert there.
        return ~i;
    }
}
