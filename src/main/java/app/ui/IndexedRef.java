/*
 * Immutable pair of an int index and a MeasureUnitImpl source.
 */
package app.ui;

public final class IndexedRef {
    public final int index;
    public final MeasureUnitImpl source;

    public IndexedRef(int index, MeasureUnitImpl source) {
        this.index = index;
        this.source = source;
    }
}
