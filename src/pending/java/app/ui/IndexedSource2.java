package app.ui;

/**
 * Delegates to the resolver with a fixed index; values are reported in the range 0 to 999.
 */
public final class IndexedSource2 implements ValueSource {
    public final int index;
    public final IndexedResolver source;

    public IndexedSource2(int index, IndexedResolver source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final int resolve(int i, ResolveContext context) {
        return this.source.resolveAt(this.index, i, context);
    }

    @Override
    public final int getMin() {
        return 0;
    }

    @Override
    public final int getMax() {
        return 999;
    }
}
