/*
 * Immutable holder for one int index, fixed at construction.
 */
package app.ui;

public final class IndexHolder2 {
    public final int index;

    public IndexHolder2(int index) {
        this.index = index;
    }
}
