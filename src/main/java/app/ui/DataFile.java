package app.ui;

import java.nio.ByteBuffer;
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

    /** What DataFileLoader hands back for a bundle that isn't there. */
    public static final DataFile EMPTY = new DataFile(new byte[0], 0, null);
    /** The bundle's data past its header (OffsetTable names it data, OffsetTable2 buffer). */
    public ByteBuffer data;
    public ByteBuffer buffer;
    /** The root item (the int that opens the data). */
    public int rootResource;

    /**
     * A resource bundle file (".res", format "ResB") read from its bytes: the root item, then the
     * indexes (their count in the low byte of the first; keys top, items top, bundle top, largest
     * table, attributes, 16-bit units top, in 4-byte units), the key pool and the 16-bit units.
     * A bundle whose attributes have bit 4 takes the keys past its own from the "pool" bundle.
     */
    public DataFile(ByteBuffer bytes, String baseName, ClassLoader loader) {
        this(bodyOf(bytes), loader, baseName);
    }

    private DataFile(ByteBuffer body, ClassLoader loader, String baseName) {
        this(keyPool(body), indexAt(body, 1) << 2,
                (indexAt(body, 5) & 4) != 0 ? poolBundle(baseName, loader) : null);
        this.data = this.buffer = body;
        this.rootResource = body.getInt(0);
        if ((indexAt(body, 0) & 0xff) > 6) {
            ByteBuffer units = body.duplicate().order(body.order());
            units.limit(indexAt(body, 6) << 2).position(indexAt(body, 1) << 2);
            this.text = units.slice().order(body.order()).asCharBuffer();
        }
    }

    private static ByteBuffer bodyOf(ByteBuffer bytes) {
        BufferUtil2.readHeader(bytes, 0x52657342, null);
        return bytes.slice().order(bytes.order());
    }

    /** Index i of the bundle (the ints after the root item). */
    private static int indexAt(ByteBuffer body, int i) {
        return body.getInt(4 + 4 * i);
    }

    /** The bytes up to the keys' top: key offsets count from the start of the data. */
    private static byte[] keyPool(ByteBuffer body) {
        byte[] pool = new byte[indexAt(body, 1) << 2];
        body.duplicate().get(pool);
        return pool;
    }

    private static DataFile poolBundle(String baseName, ClassLoader loader) {
        String path = buildPath(baseName, "pool");
        ByteBuffer bytes = BufferUtil2.loadBuffer(loader, path, path);
        return bytes != null ? new DataFile(bytes, baseName, loader) : null;
    }

    /** The resource path of a bundle: base name, "/", locale id, ".res". */
    public static String buildPath(String baseName, String localeId) {
        return com.ibm.icu.impl.ICUResourceBundleReader.getFullName(baseName, localeId);
    }

    /** The byte offset of an item: its low 28 bits count 4-byte units. */
    public static int offsetOf(int res) {
        return (res & 0x0fffffff) << 2;
    }

    public int readInt(int offset) {
        return this.data.getInt(offset);
    }

    /** The root item, where a bundle's root node starts (ResourceEntry's form). */
    public int readInt() {
        return this.rootResource;
    }

    /** The ints at offset: a count, then that many ints. */
    public int[] readInts(int offset) {
        int[] ints = new int[this.data.getInt(offset)];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = this.data.getInt(offset + 4 + 4 * i);
        }
        return ints;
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
