package app.ui;

import java.nio.ByteBuffer;

/**
 * The reader of one resource bundle file: the items its nodes name by their 32-bit ids (type in
 * the top 4 bits, offset below). The code doesn't give this class beyond its callers' calls
 * (ClassSource.owner, BundleResources, the entry nodes): its plainest form from them.
 */
public class BundleReader extends DataFile {
    public BundleReader(ByteBuffer bytes, String baseName, ClassLoader loader) {
        super(bytes, baseName, loader);
    }

    /** The reader of a file DataFileLoader has read. */
    public BundleReader(DataFile file) {
        super(file);
    }

    /** The string of a string item (types 0 and 6) or of an alias (3); null for other types. */
    public String getString(int res) {
        int type = res >>> 28;
        if (type == 6) {
            int offset = res & 0x0fffffff;
            // ids below remapBase are strings of the pool bundle
            CharSequence text = this.text;
            if (this.base != this) {
                if (offset < this.remapBase) {
                    text = this.base.text;
                } else {
                    offset -= this.remapBase;
                }
            }
            int first = text.charAt(offset);
            int start;
            int length;
            if ((first & 0xfc00) != 0xdc00) {
                // no length unit: the string ends at a 0 unit
                start = offset;
                length = 0;
                while (text.charAt(start + length) != 0) {
                    length++;
                }
            } else if (first < 0xdfef) {
                start = offset + 1;
                length = first & 0x3ff;
            } else if (first < 0xdfff) {
                start = offset + 2;
                length = ((first - 0xdfef) << 16) | text.charAt(offset + 1);
            } else {
                start = offset + 3;
                length = (text.charAt(offset + 1) << 16) | text.charAt(offset + 2);
            }
            return text.subSequence(start, start + length).toString();
        }
        if (type != 0 && type != 3) {
            return null;
        }
        int offset = offsetOf(res);
        char[] chars = new char[readInt(offset)];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = this.data.getChar(offset + 4 + 2 * i);
        }
        return new String(chars);
    }

    /** The callers' other names for getString. */
    public final String nameAt(int res) {
        return getString(res);
    }

    public final String nameOf(int res) {
        return getString(res);
    }

    public final String getName(int res) {
        return getString(res);
    }

    /** The bytes of a binary item: a length, then the bytes. */
    public final ByteBuffer getBuffer(int res) {
        int offset = offsetOf(res);
        ByteBuffer bytes = this.data.duplicate();
        bytes.position(offset + 4).limit(offset + 4 + readInt(offset));
        return bytes.slice().asReadOnlyBuffer();
    }

    public final byte[] getBytes(int res) {
        ByteBuffer bytes = getBuffer(res);
        byte[] copy = new byte[bytes.remaining()];
        bytes.get(copy);
        return copy;
    }

    /** The ints of an int vector item. */
    public final int[] valuesFor(int res) {
        return readInts(offsetOf(res));
    }

    /** The table of a table item (2: 16-bit keys, 5: 16-bit keys and values, 4: 32-bit); null for other types. */
    public final TokenIterator getTable(int res) {
        switch (res >>> 28) {
            case 2:
                return new ShortKeyTable(this, offsetOf(res));
            case 4:
                return new OffsetTable(this, res);
            case 5: {
                CharCursor2 table = new CharCursor2(this, res & 0x0fffffff);
                table.level = table.charCount;
                return table;
            }
            default:
                return null;
        }
    }

    /** The array of an array item (8: 32-bit items, 9: 16-bit); null for other types. */
    public final IndexedAttribute getArray(int res) {
        switch (res >>> 28) {
            case 8:
                return new OffsetTable2(this, res);
            case 9:
                return new Array16(this, res & 0x0fffffff);
            default:
                return null;
        }
    }
}
