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

    public DataFile(byte[] pool, int localCount, DataFile base) {
        this.pool = pool;
        this.localCount = localCount;
        this.base = base != null ? base : this;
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
