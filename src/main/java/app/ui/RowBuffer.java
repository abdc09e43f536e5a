/*
 * Growable byte array in which only bytes[0..size) is in use; callers update size themselves after
 * ensureCapacity grows the array. When hashable is set, hashCode and equals compare that used
 * range; otherwise identity is used.
 */
package app.ui;

public final class RowBuffer {
    public byte[] bytes;
    public int size;
    public final boolean hashable;

    public RowBuffer() { this(16); }
    public RowBuffer(int initialCapacity) { this(true, initialCapacity); }

    public RowBuffer(boolean genHash, int initialCapacity) {
        hashable = genHash;
        bytes = new byte[initialCapacity];
    }

    /**
     * Copies only the used bytes, so the copy's capacity equals its size.
     */
    public RowBuffer(RowBuffer other) {
        hashable = other.hashable;
        bytes = new byte[other.size];
        size = other.size;
        System.arraycopy(other.bytes, 0, bytes, 0, size);
    }

    public RowBuffer(byte[] array) {
        this(true, array, 0, array.length);
    }

    /**
     * count sets both capacity and size, so the buffer starts full.
     */
    public RowBuffer(boolean genHash, byte[] array, int startIndex, int count) {
        this(genHash, count);

        size = count;

        System.arraycopy(array, startIndex, bytes, 0, count);
    }

    /**
     * Grows only when size plus additionalCapacity exceeds the array length. For example, size 16,
     * length 16 and additional 4 give max(8, 20, 16*1.75 = 28) = 28. Returns the backing array and
     * leaves size unchanged.
     */
    public final byte[] ensureCapacity(int additionalCapacity) {
        if (additionalCapacity < 0) throw new IllegalArgumentException(TextFormat.formatWithIndex("additionalCapacity must be >= 0: ", additionalCapacity));
        int sizeNeeded = size + additionalCapacity;
        if (sizeNeeded > bytes.length) {
            int newSize = Math.max(Math.max(8, sizeNeeded), (int)(size * 1.75f));
            byte[] newArray = new byte[newSize];
            System.arraycopy(bytes, 0, newArray, 0, Math.min(size, newArray.length));
            bytes = newArray;
        }
        return bytes;
    }

    @Override
    public final int hashCode() {
        if (!hashable) return super.hashCode();
        byte[] items = bytes;
        int h = 1, i;
        for (i = 0; i < size; i++) {
            // Signed byte values are combined as h*31+b, starting from 1, over the used range
            // only.
            h = h * 31 + items[i];
        }
        return h;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        // A non-hashable buffer equals only itself, and a hashable one never equals a non-hashable
        // one.
        if (!hashable) return false;
        if (!(object instanceof RowBuffer)) return false;
        RowBuffer array = (RowBuffer)object;
        if (!array.hashable) return false;
        if (size != array.size) return false;
        byte[] myItems = bytes;
        byte[] otherItems = array.bytes;
        for (int i = 0, iMax = size; i < iMax; i++) if (myItems[i] != otherItems[i]) return false;
        return true;
    }

    @Override
    public final String toString() {
        if (size == 0) return "[]";
        byte[] items = bytes;
        StringBuilder buffer = new StringBuilder(32);
        buffer.append('[');
        buffer.append(items[0]);
        for (int i = 1; i < size; i++) {
            buffer.append(", ");
            buffer.append(items[i]);
        }
        buffer.append(']');
        return buffer.toString();
    }
}
