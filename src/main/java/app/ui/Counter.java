package app.ui;

/// Holds a mutable int value.
public final class Counter {
    /**
     * Mutable and shared by reference, so callers can update a count in place.
     */
    public int value = 0;
    @Override
    public final String toString() { return Integer.toString(value); }
}
