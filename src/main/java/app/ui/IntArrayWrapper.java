package app.ui;

/**
 * Exposes an int array as trie values (MappedCharSequence's data), as ByteArrayView does a byte
 * array. The code doesn't give it; plainest form.
 */
public final class IntArrayWrapper extends IndexedSource3 {
    public final int[] values;

    public IntArrayWrapper(int[] values) {
        this.values = values;
    }

    public int size() {
        return values.length;
    }

    public int indexAt(int index) {
        return values[index];
    }
}
