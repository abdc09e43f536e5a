/*
 * Mutable holder for two ints, with no behaviour of its own.
 */
package app.ui;

public final class IntPair {
    public int first;

    public int second;
}
