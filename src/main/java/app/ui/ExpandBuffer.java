package app.ui;

/**
 * One entry of a ByteTrie walk (ChunkDecoder's result): the key bytes read so far and the value
 * they map to, -1 when the walk stopped at the length limit. The code doesn't give this class;
 * plainest form from ChunkDecoder.
 */
public final class ExpandBuffer {
    public byte[] data;
    public int size;
    public int result;

    public ExpandBuffer(int capacity) {
        this.data = new byte[capacity];
    }

    /** Appends length bytes of src from start, growing the array as needed. */
    public final void append(byte[] src, int start, int length) {
        if (data.length < size + length) {
            byte[] grown = new byte[Math.max(data.length * 2, size + length)];
            System.arraycopy(data, 0, grown, 0, size);
            data = grown;
        }
        System.arraycopy(src, start, data, size, length);
        size += length;
    }
}
