package app.ui;

/**
 * A growing list of shorts: the seed dialogs collect the values of their plant packet in it
 * (SeedPlantDialog, SeedPlantDialog3), which name it Timer, an unrelated class. The code doesn't
 * give it: an initial capacity and size, add, and the first entries as an array.
 */
public final class ShortValueList {
    public short[] values;
    /** The entries in use; count is SeedPlantDialog3's name for it, kept equal. */
    public int size, count;

    public ShortValueList(int capacity, int size) {
        this.values = new short[Math.max(capacity, size)];
        this.size = this.count = size;
    }

    public void add(short value) {
        if (this.size == this.values.length) {
            this.values = java.util.Arrays.copyOf(this.values, Math.max(8, this.size * 2));
        }
        this.values[this.size++] = value;
        this.count = this.size;
    }

    public short[] toArray(int count) {
        return java.util.Arrays.copyOf(this.values, count);
    }
}
