package app.ui;

/**
 * Layout binding for a single button; layout returns the bound target and ignores the element
 * passed in.
 */
public final class ButtonWidget implements WidgetBinding {
    public Button target;

    @Override
    public final Widget3 layout(final Widget3 element) {
        return this.target;
    }

    /**
     * Places the element at x,y and sizes it with n by n2.
     */
    @Override
    public final void layoutChildren(final Widget3 element, final int x, final int y, final int n, final int n2) {
        element.setPosition(x, y);
        element.setSize(n, n2);
    }

    @Override
    public final void setListener(final UpdateHook inputHandler) {
    }

    @Override
    public final String getTypeName() {
        return "button";
    }

    @Override
    public final int getSpan() {
        return 1;
    }

    /**
     * The object passed in must be a Button, or the cast throws.
     */
    @Override
    public final void setTarget(final Object o) {
        this.target = (Button)o;
    }

    @Override
    public final int getPreferredHeight() {
        return 30;
    }

    @Override
    public final Widget3 createView(final int n, final int n2, final int n3, final int n4, final boolean b) {
        // Never creates a view; it always returns null.
        return null;
    }
}
