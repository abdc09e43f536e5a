/*
 * Renders a list row as one BoxLayout in a single column of fixed height 20. setItem captures the
 * item as the row's root, resolveCell hands that root back for any cell, and layoutCell positions
 * and sizes it. createCell returns null, so the stored BoxLayout is the only widget this strategy
 * supplies.
 */
package app.ui;

public final class BoxLayoutRowStrategy implements RowRenderer
{
    public BoxLayout root;
    @Override
    public final String getRowName() {
        return "box-layout-row";
    }
    
    @Override
    public final void setParent(final UpdateHook updateHook) {
    }
    
    @Override
    public final int getColumnCount() {
        return 1;
    }
    
    @Override
    public final int getRowHeight() {
        return 20;
    }
    
    @Override
    public final Widget3 createCell(final int n, final int n2, final int n3, final int n4, final boolean b) {
        return null;
    }
    
    /**
     * Items that are not a BoxLayout are ignored, so root keeps whatever it held before, which is
     * null until the first BoxLayout arrives.
     */
    @Override
    public final void setItem(final Object o) {
        if (o instanceof BoxLayout) {
            (this.root = (BoxLayout)o).setStyleName("box-layout-row");
        }
    }
    
    /**
     * The argument is ignored; every cell resolves to the current root.
     */
    @Override
    public final Widget3 resolveCell(final Widget3 widget3) {
        return this.root;
    }
    
    @Override
    public final void layoutCell(final Widget3 widget3, final int x, final int y, final int n, final int n2) {
        widget3.setPosition(x, y);
        widget3.setSize(n, n2);
        widget3.setPreferredSize(n, n2);
        // Validation runs after the position and both sizes are set, so the widget lays itself out
        // at the new dimensions.
        widget3.validate();
    }
}
