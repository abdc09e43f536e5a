package app.ui;

/**
 * Places its children one after another, in a row (HORIZONTAL) or a column (VERTICAL), each at
 * its preferred size across and sized to the box along the other axis, with spacing between
 * neighbours. Table rows and the page strip of PagerWidget are built from it.
 */
public class BoxLayout extends Widget3 {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public int direction;
    public int spacing;

    public BoxLayout() {
        this(VERTICAL);
    }

    public BoxLayout(int direction) {
        this.direction = direction;
    }

    @Override
    public String getWidgetType() {
        return "boxlayout";
    }

    @Override
    public void readState(UpdateHook theme) {
        super.readState(theme);
        this.spacing = theme.get("spacing", false, Integer.class, 0);
    }

    /** InfoTabModel's form: the widget goes in at that index. */
    public final void add(int index, Widget3 widget) {
        insertChild(index, widget);
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidateLayout();
    }

    @Override
    public int getPrefInnerWidth() {
        return measure(true);
    }

    @Override
    public int getPrefInnerHeight() {
        return measure(false);
    }

    /** Along the box: the sum of the visible children plus spacing; across it: the largest child. */
    private int measure(boolean widths) {
        boolean along = widths == (this.direction == HORIZONTAL);
        int size = 0;
        int count = 0;
        for (Widget3 child : this.children) {
            if (!child.visible) {
                continue;
            }
            int s = widths ? child.getPrefWidth() : child.getPrefHeight();
            size = along ? size + s : Math.max(size, s);
            count++;
        }
        return along && count > 1 ? size + this.spacing * (count - 1) : size;
    }

    @Override
    public void layout() {
        int pos = this.direction == HORIZONTAL ? getInnerX() : getInnerY();
        for (Widget3 child : this.children) {
            if (!child.visible) {
                continue;
            }
            if (this.direction == HORIZONTAL) {
                child.setSize(child.getPrefWidth(), getInnerHeight());
                child.setPosition(pos, getInnerY());
                pos += child.width + this.spacing;
            } else {
                child.setSize(getInnerWidth(), child.getPrefHeight());
                child.setPosition(getInnerX(), pos);
                pos += child.height + this.spacing;
            }
        }
    }
}
