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
        this.widget.setPosition(this.x, this.y);
        this.widget.setSize(this.width, this.height);
    }
}
