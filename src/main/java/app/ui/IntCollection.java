/*
 * Minimal view of a collection of ints: an emptiness check and an int-array export.
 */
package app.ui;

public interface IntCollection {
    boolean isEmpty();
    int[] toArray();
}
