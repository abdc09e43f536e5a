package app.ui;

/**
 * A widget in an ActionButton's groups. One instance serves both axes, so the horizontal pass
 * gives it its x and width and the vertical pass its y and height; apply() then moves the widget.
 */
public final class WidgetItem extends LayoutItem {
    public final Widget3 widget;
    public int x;
    public int y;
    public int width;
    public int height;
    /** Set by ActionButton.add(align, widget): the widget keeps its preferred size in its cell; null fills the cell. */
    public Align alignment;

    public WidgetItem(Widget3 widget) {
        this.widget = widget;
    }

    @Override
    public int minSize(int axis) {
        return axis == 0 ? this.widget.getMinWidth() : this.widget.getMinHeight();
    }

    @Override
    public int prefSize(int axis) {
        return axis == 0 ? this.widget.getPrefWidth() : this.widget.getPrefHeight();
    }

    /** A widget without a maximum grows as far as the group lets it. */
    @Override
    public int maxSize(int axis) {
        int max = axis == 0 ? this.widget.getMaxWidth() : this.widget.getMaxHeight();
        return max > 0 ? Math.max(max, prefSize(axis)) : Short.MAX_VALUE;
    }

    @Override
    public void layoutChildren(int axis, int pos, int size) {
        // A parallel group offers each member its whole size: the widget takes no more than its maximum.
        size = Math.min(size, maxSize(axis));
        if (axis == 0) {
            this.x = pos;
            this.width = size;
        } else {
            this.y = pos;
            this.height = size;
        }
    }

    @Override
    public boolean isVisible() {
        return this.widget.visible;
    }

    public void apply() {
        Align align = this.alignment;
        if (align == null) {
            this.widget.setPosition(this.x, this.y);
            this.widget.setSize(this.width, this.height);
            return;
        }
        int w = Math.min(this.width, this.widget.getPrefWidth());
        int h = Math.min(this.height, this.widget.getPrefHeight());
        this.widget.setPosition(this.x + (this.width - w) * align.horizontalFactor / 2,
                this.y + (this.height - h) * align.verticalFactor / 2);
        this.widget.setSize(w, h);
    }
}
