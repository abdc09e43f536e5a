package app.ui;

/**
 * Static makers of layout groups, under the name their callers use. The code doesn't give the class:
 * ConfirmDialog4 builds its horizontal tree with row, a sequence across (WrapperFactory.wrap's
 * sequential group), as its subclass ItemInfoDialog lays the same widgets out; its vertical tree is
 * Columns.of, the parallel one.
 */
public final class Layouts {
    private Layouts() {
    }

    public static ProportionalGroup row(ActionButton layout, ActionButton owner) {
        return WrapperFactory.wrap(layout, owner);
    }
}
