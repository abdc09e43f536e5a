/*
 * Immutable holder of two short values, set once by the constructor and exposed as final fields.
 */
package app.ui;

public final class ShortPair {
    public final short firstValue;
    public final short secondValue;

    public ShortPair(short firstValue, short secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
