package app.ui;

/**
 * The code doesn't give this class: an id as IdRangeIterator hands it out (built from an int) and
 * as IdRange's ends give it back (toLong).
 */
public final class IdValue {
    public final int value;

    public IdValue(int value) {
        this.value = value;
    }

    public long toLong() {
        return value;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
