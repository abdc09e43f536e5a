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

    /**
     * The elements paired with this one for the other axis (SocialWindow's withChildren,
     * StatsWindow's then): a layout root that takes this element lays them out one after another.
     */
    public LayoutItem[] pairedItems;

    public final LayoutItem withChildren(LayoutItem... items) {
        this.pairedItems = items;
        return this;
    }

    /**
     * ItemShopDialog marks the elements that take the room left so; an element without a maximum
     * already grows as far as its group lets it, so this only hands the element back.
     */
    public LayoutItem grow() {
        return this;
    }

    /** Hidden elements take no room unless the layout counts hidden widgets. */
    public boolean isVisible() {
        return true;
    }
}
