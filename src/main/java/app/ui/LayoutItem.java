package app.ui;

/**
 * One element of an ActionButton's layout along an axis (0 horizontal, 1 vertical): a widget, a
 * gap or a group. It states its minimum, preferred and maximum size and takes the place and size
 * the group gives it.
 */
public abstract class LayoutItem {
    public abstract int minSize(int axis);

    public abstract int prefSize(int axis);

    public abstract int maxSize(int axis);

    public abstract void layoutChildren(int axis, int pos, int size);

    /** Hidden elements take no room unless the layout counts hidden widgets. */
    public boolean isVisible() {
        return true;
    }
}
