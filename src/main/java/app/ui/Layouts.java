package app.ui;

/**
 * Static makers of layout groups, under the name their callers use. The code doesn't give the class:
 * ConfirmDialog4 builds its horizontal tree with row, which is StreamFactory.wrapStream's parallel
 * group (its vertical tree is Columns.of, the sequential one).
 */
public final class Layouts {
    private Layouts() {
    }

    public static ParallelGroup row(ActionButton layout, ActionButton owner) {
        return StreamFactory.wrapStream(layout, owner);
    }
}
