/*
 * Row renderer with one column and 20-pixel rows that shows a stored Button as its cell. setItem
 * keeps only Button values, and resolveCell returns that button. layoutCell positions, sizes and
 * validates whatever widget it is given.
 */
package app.ui;

public final class RowButtonRenderer implements RowRenderer {
    public Button item;

    @Override
    public final String getRowName() {
        Widget3 current;
        // Falls back to "rowButton" until a button has been set.
        return (current = this.item) != null?current.getStyleName():"rowButton";
    }

    @Override
    public final void setParent(UpdateHook theme) {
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
    public final Widget3 createCell(int row, int column, int width, int height, boolean selected) {
        return null;
    }

    @Override
    public final void setItem(Object value) {
        // Non-Button values are ignored, which leaves the previous button in place.
        if(value instanceof Button) {
            this.item = (Button)value;
        }

    }

    @Override
    public final Widget3 resolveCell(Widget3 existing) {
        return this.item;
    }

    @Override
    public final void layoutCell(Widget3 widget, int x, int y, int width, int height) {
        widget.setPosition(x, y);
        widget.setSize(width, height);
        // The minimum size is pinned to the cell size, and validate runs after all size changes.
        widget.setMinSize(width, height);
        widget.validate();
    }
}
