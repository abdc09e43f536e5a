package app.ui;

import com.badlogic.gdx.math.Rectangle;
import java.util.ArrayList;

/**
 * A player window's list of entries (ConfigEntry2), one label a row, top to bottom. The code doesn't
 * give this class: its plainest form from GameHandler, PrependTask and DelayedRemoval, which edit
 * items and then have the rows built and laid out again under the names they give.
 */
public final class ItemListView extends Widget3 {
    public final ArrayList items = new ArrayList();
    /** DelayedRemoval's name for the items. */
    public final ArrayList model = this.items;
    /** PrependTask lays the list out and DelayedRemoval adapts it through these names: the list does both. */
    public final ItemListView layout = this, adapter = this;
    /** The area the rows were last laid out in. */
    public final Rectangle bounds = new Rectangle();

    /** Drops the laid-out area, so the next pass lays the rows out again. */
    public final void invalidate(Rectangle area) {
        area.set(0, 0, 0, 0);
        invalidateLayout();
    }

    /** Builds one label a row from the items. */
    public final void rebuild() {
        removeAllChildren();
        for (Object item : this.items) {
            ConfigEntry2 entry = (ConfigEntry2) item;
            TextLabel row = new TextLabel(entry.label);
            row.setTooltip(entry.tooltip);
            addChild(row);
        }
    }

    /** DelayedRemoval's name for rebuild. */
    public final void update(ArrayList model) {
        rebuild();
    }

    public final void refreshLayout() {
        invalidateLayout();
    }

    /** The enclosing scroll area measures the list again. */
    public final void updateScroll() {
        if (this.parent != null) {
            this.parent.invalidateLayout();
        }
    }

    public final void notifyChanged() {
        updateScroll();
    }

    @Override
    public final int getPrefHeight() {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            height += getChild(i).getPrefHeight();
        }
        return height;
    }

    @Override
    public final void layout() {
        int y = getInnerY();
        for (int i = 0; i < getChildCount(); i++) {
            Widget3 row = getChild(i);
            row.setPosition(getInnerX(), y);
            row.setSize(getInnerWidth(), row.getPrefHeight());
            y += row.height;
        }
        this.bounds.set(this.x, this.y, this.width, this.height);
    }
}
