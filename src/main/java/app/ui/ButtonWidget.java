/*
 * Adapts one Button to a one-column row of height 30 named "button". setItem binds the button,
 * resolveCell returns it whatever element is passed, and layoutCell positions and sizes the
 * element it is given.
 */
package app.ui;

/**
 * Cell widget for a single button; resolveCell returns the bound target and ignores the element
 * passed in.
 */
public final class ButtonWidget implements RowRenderer {
    public Button target;

    @Override
    public final Widget3 resolveCell(final Widget3 element) {
        return this.target;
    }

    @Override
    public final void layoutCell(final Widget3 element, final int x, final int y, final int n, final int n2) {
        element.setPosition(x, y);
        element.setSize(n, n2);
    }

    @Override
    public final void setParent(final UpdateHook inputHandler) {
    }

    @Override
    public final String getRowName() {
        return "button";
    }

    @Override
    public final int getColumnCount() {
        return 1;
    }

    @Override
    public final void setItem(final Object o) {
        // The cast throws ClassCastException for any item that is not a Button.
        this.target = (Button)o;
    }

    @Override
    public final int getRowHeight() {
        return 30;
    }

    @Override
    public final Widget3 createCell(final int n, final int n2, final int n3, final int n4, final boolean b) {
        return null;
    }
}
