package app.ui;

import java.util.ArrayList;

/**
 * A group of layout elements of an ActionButton. ProportionalGroup puts them one after another,
 * ParallelGroup over each other. Widgets added to a group become children of the layout.
 */
public abstract class GroupBase extends LayoutItem {
    /** The layout the group belongs to. */
    public final ActionButton anchor;
    public final ArrayList<LayoutItem> children = new ArrayList<>();

    public GroupBase(ActionButton anchor) {
        this.anchor = anchor;
    }

    /** Adds the widget; a null widget is skipped. */
    public GroupBase with(Widget3 widget) {
        if (widget != null) {
            this.children.add(this.anchor.itemFor(widget));
        }
        return this;
    }

    public GroupBase withAll(Widget3... widgets) {
        for (Widget3 widget : widgets) {
            with(widget);
        }
        return this;
    }

    public GroupBase setChild(GroupBase group) {
        this.children.add(group);
        return this;
    }

    /** Adds an element that is not a widget, such as a gap. */
    public GroupBase setGaps(LayoutItem item) {
        this.children.add(item);
        return this;
    }

    /** Adds a gap that takes whatever room is left over. */
    public GroupBase build() {
        return setGaps(new GapSizes(this.anchor, 0, 0, Short.MAX_VALUE, false));
    }

    /**
     * Puts the default gaps between widgets, in this group and the groups inside it. The layout
     * calls it once before the first layout.
     */
    public void insertGaps() {
        for (int i = 0; i < this.children.size(); i++) {
            LayoutItem child = this.children.get(i);
            if (child instanceof GroupBase) {
                ((GroupBase) child).insertGaps();
            }
        }
    }

    public final boolean counts(LayoutItem child) {
        return this.anchor.forceAll || child.isVisible();
    }

    /** A group takes room while any element in it does. */
    @Override
    public boolean isVisible() {
        for (int i = 0; i < this.children.size(); i++) {
            LayoutItem child = this.children.get(i);
            if (!(child instanceof GapSizes) && child.isVisible()) {
                return true;
            }
        }
        return false;
    }
}
