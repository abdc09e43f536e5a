package app.ui;

/**
 * The sequential group maker under the name ConfirmDialog4 uses for its vertical tree. The code
 * doesn't give the class: of is WrapperFactory.wrap's sequential group.
 */
public final class Columns {
    private Columns() {
    }

    public static ProportionalGroup of(ActionButton layout, ActionButton owner) {
        return WrapperFactory.wrap(layout, owner);
    }
}
