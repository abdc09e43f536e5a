package app.ui;

/**
 * The parallel group maker under the name ConfirmDialog4 uses for its vertical tree (widgets side by
 * side share their rows). The code doesn't give the class: of is StreamFactory.wrapStream's parallel
 * group.
 */
public final class Columns {
    private Columns() {
    }

    public static ParallelGroup of(ActionButton layout, ActionButton owner) {
        return StreamFactory.wrapStream(layout, owner);
    }
}
