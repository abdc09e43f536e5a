package app.ui;

import java.nio.charset.StandardCharsets;

/**
 * One resource data file as its tables read it: the pool of its keys (NUL-terminated ASCII
 * strings), how many of the key offsets are its own, and the shared pool file the others point
 * into. The code doesn't give this class: its plainest form from the tables that read it
 * (TokenIterator, NumericParser).
 */
public class DataFile {
    /** The key strings, each ending in a 0 byte. */
    public final byte[] pool;
    /** Key offsets below this are in this file's pool; the others, less this, in base's. */
    public final int localCount;
    /** The pool file the keys past localCount are in; this file itself when it has none. */
    public final DataFile base;
    /**
     * The file's 16-bit units (CharCursor2's tables read keys and values from them), and the remap of
     * the values at or above remapStart into the range from remapBase. The code doesn't give them:
     * empty until a file is loaded.
     */
    public CharSequence text = "";
    public int remapStart = Character.MAX_VALUE + 1;
    public int remapBase;

    public DataFile(byte[] pool, int localCount, DataFile base) {
        this.pool = pool;
        this.localCount = localCount;
        this.base = base != null ? base : this;
    }

    /** The keys of the 16-bit table at offset in text: a count unit, then that many key units. */
    public char[] readKeys(int offset) {
        int count = text.charAt(offset);
        char[] keys = new char[count];
        for (int i = 0; i < count; i++) {
            keys[i] = text.charAt(offset + 1 + i);
        }
        return keys;
    }

    /** The NUL-terminated ASCII string at offset in the pool. */
    public static String readString(byte[] pool, int offset) {
        int end = offset;
        while (pool[end] != 0) {
            end++;
        }
        return new String(pool, offset, end - offset, StandardCharsets.US_ASCII);
    }
}
