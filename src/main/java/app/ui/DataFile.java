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
        this(body, (indexAt(body, 5) & 4) != 0 ? poolBundle(baseName, loader) : null);
    }

    private DataFile(ByteBuffer body, DataFile poolFile) {
        this(keyPool(body, poolFile), keyPool(body, poolFile).length, poolFile);
        this.data = this.buffer = body;
        this.rootResource = body.getInt(0);
        if ((indexAt(body, 0) & 0xff) > 6) {
            ByteBuffer units = body.duplicate().order(body.order());
            units.limit(indexAt(body, 6) << 2).position(indexAt(body, 1) << 2);
            this.text = units.slice().order(body.order()).asCharBuffer();
        }
        if (poolFile != null) {
            // string ids below the first index's upper bits are the pool's 16-bit units; 16-bit
            // values from the attributes' upper half on are shifted to them
            this.remapStart = indexAt(body, 5) >>> 16;
            this.remapBase = indexAt(body, 0) >>> 8;
        }
    }

    /** Another view of a read file (BundleReader reads its items through one). */
    protected DataFile(DataFile file) {
        this(file.pool, file.localCount, file.base == file ? null : file.base);
        this.data = this.buffer = file.data;
        this.rootResource = file.rootResource;
        this.text = file.text;
        this.remapStart = file.remapStart;
        this.remapBase = file.remapBase;
    }

    private static ByteBuffer bodyOf(ByteBuffer bytes) {
        BufferUtil2.readHeader(bytes, 0x52657342, null);
        return bytes.slice().order(bytes.order());
    }

    /** Index i of the bundle (the ints after the root item). */
    private static int indexAt(ByteBuffer body, int i) {
        return body.getInt(4 + 4 * i);
    }

    /**
     * The keys, up to the keys' top. Key offsets count from the start of the data; a pool bundle's
     * (attribute bit 2) count from past its indexes, and a bundle that takes keys from a pool
     * counts its own past the pool's keys, so those come first.
     */
    private static byte[] keyPool(ByteBuffer body, DataFile poolFile) {
        int start = poolFile != null || (indexAt(body, 5) & 2) != 0 ? (1 + (indexAt(body, 0) & 0xff)) << 2 : 0;
        int before = poolFile != null ? poolFile.pool.length : 0;
        byte[] pool = new byte[before + (indexAt(body, 1) << 2) - start];
        if (poolFile != null) {
            System.arraycopy(poolFile.pool, 0, pool, 0, before);
        }
        ByteBuffer keys = body.duplicate();
        keys.position(start);
        keys.get(pool, before, pool.length - before);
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
