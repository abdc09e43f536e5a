package app.ui;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/**
 * Lookups in a sorted table of zero-terminated keys. The table starts with the
 * entry count, followed by one 8-byte record per entry holding the key offset
 * and the value offset, both relative to the table start.
 */
public abstract class IcuResourceLookup {

    /** Header prefix checked by {@link #hasBundleHeader}. */
    private static final String ICU_VERSION = "icudt78";
    private static final char BUNDLE_FILE_SUFFIX = 'b';
    private static final char PATH_SEPARATOR = '/';

    public static final FirstByteFlagCheck sharedHolder = new FirstByteFlagCheck();

    /**
     * Returns true if the bytes at the given offset read {@code icudt78},
     * then {@code b} or {@code l}, then {@code /}.
     */
    public static boolean hasBundleHeader(int prefixOffset, MappedByteBuffer buf) {
        // Compares each byte of the prefix with its char; a mismatch at any position rejects the
        // header before the suffix byte is read.
        for (int i = 0; i < ICU_VERSION.length(); i++) {
            char expected = ICU_VERSION.charAt(i);
            if (buf.get(prefixOffset + i) != expected) return false;
        }
        // The byte right after the version prefix must be the bundle suffix 'b' or 'l'.
        int headerChar = buf.get(prefixOffset + ICU_VERSION.length());
        if (headerChar != BUNDLE_FILE_SUFFIX && headerChar != 'l') return false;
        // Offset 8 is the prefix length (7) plus the suffix byte, so the separator must follow
        // immediately.
        return buf.get(prefixOffset + 8) == PATH_SEPARATOR;
    }

    /**
     * Returns a buffer view bounded to the value associated with `key`, or
     * {@code null} if no such key exists in the index.
     */
    public static ByteBuffer findResourceSlice(CharSequence key, ByteBuffer buf) {
        // A negative result is the complement of an insertion point, so any miss returns null
        // here.
        int entryIndex = binarySearchKey(key, buf);
        if (entryIndex < 0) return null;
        ByteBuffer view = buf.duplicate();
        int dictOffset = buf.position();
        int entryCount = buf.getInt(dictOffset);
        int start;
        // The last entry has no successor offset, so its bounds run to the buffer capacity.
        if (entryIndex == entryCount) {
            start = buf.capacity();
        } else {
            assert entryIndex >= 0 && entryIndex < entryCount;
            // Value offset sits 4 bytes into each 8-byte record after the 4-byte count; e.g. entry
            // 2 reads at dictOffset + 8 + 16.
            start = buf.getInt(dictOffset + 8 + (entryIndex * 8)) + dictOffset;
        }
        view.position(start);
        // The slice ends where the next entry's value begins, so values must be stored in key
        // order.
        int nextIndex = entryIndex + 1;
        int nextCount = buf.getInt(buf.position());
        int end;
        if (nextIndex == nextCount) {
            end = buf.capacity();
        } else {
            assert nextIndex >= 0 && nextIndex < nextCount;
            end = buf.getInt(buf.position() + 8 + (nextIndex * 8)) + buf.position();
        }
        view.limit(end);
        // slice() resets byte order to big-endian, so the duplicate's order is reapplied.
        return view.slice().order(view.order());
    }

    /**
     * Binary search: returns non-negative entry index if found, or the bitwise
     * complement of the insertion point if not. The key bytes of an entry start
     * 9 bytes past its key offset.
     */
    public static int binarySearchKey(CharSequence key, ByteBuffer buf) {
        int mid;
        int cmp;
        int lo = 0;
        // The entry count read at the buffer position bounds the search; a count of zero returns
        // ~0, which is -1.
        int hi = buf.getInt(buf.position());
        while (lo < hi) {
            // Unsigned shift keeps the midpoint non-negative even if lo + hi overflows.
            mid = (lo + hi) >>> 1;
            int keyStart = getItemOffset(mid, buf) + 9;
            int i = 0;
            do {
                int terminator = buf.get(keyStart);
                if (terminator == 0) {
                    // Table key ended: equal if the query also ended, otherwise the query is
                    // longer and sorts after.
                    cmp = (i == key.length()) ? 0 : 1;
                    break;
                }
                // Query ended first, so it is a prefix of the table key and sorts before it.
                if (i == key.length()) {
                    cmp = -1;
                    break;
                }
                // Compares a UTF-16 char with a signed byte, so table keys are expected to be
                // ASCII.
                cmp = key.charAt(i) - terminator;
                if (cmp == 0) {
                    i++;
                    keyStart++;
                } else {
                    break;
                }
            } while (true);
            if (cmp < 0) {
                hi = mid;
            } else if (cmp > 0) {
                lo = mid + 1;
            } else {
                return mid;
            }
        }
        // Complement of the insertion point, always negative, so callers can tell a miss from
        // index 0.
        return ~lo;
    }

    public static int getItemOffset(int entryIndex, ByteBuffer buf) {
        int headerStart = buf.position();
        assert entryIndex >= 0 && entryIndex < buf.getInt(headerStart);
        // Key offset is the first 4 bytes of each record, relative to the table start.
        return buf.getInt(headerStart + 4 + (entryIndex * 8)) + headerStart;
    }
}
