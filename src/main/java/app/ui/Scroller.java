package app.ui;

/**
 * A scroll pane: shows one content widget through its inner area and scrolls it with the wheel
 * or scrollTo. The scroll mode says on which axes the content may be larger than the pane:
 * SCROLL_HORIZONTAL, SCROLL_VERTICAL, both (the default) or neither; on the other axes the
 * content is fitted to the pane. Drawing of the content is clipped to the inner area.
 */
public class Scroller extends Widget3 {
    public static final int SCROLL_HORIZONTAL = 1;
    public static final int SCROLL_VERTICAL = 2;
    public static final int SCROLL_BOTH = 3;

    public Widget3 content;
    public int scrollMode = SCROLL_BOTH;
    public int scrollX;
    public int scrollY;
    /** Pixels one wheel step moves. */
    public int wheelStep = 30;
    /**
     * Whether content shorter (narrower) than the pane on a scrolled axis is stretched to fill it;
     * the bag's pages clear it, so that their rows keep their height and stand at the top.
     */
    public boolean expandContent = true;
    /** Task3 clears it when its move list is shown; nothing else reads it. */
    public ItemList selectionUnwrapped;

    public Scroller() {
    }

    public Scroller(Widget3 content) {
        setContent(content);
    }

    @Override
    public String getWidgetType() {
        return "scrollpane";
    }

    /** Replaces the content; null leaves the pane empty. */
    public void setContent(Widget3 content) {
        if (this.content != null) {
            removeChild(this.content);
        }
        this.content = content;
        this.scrollX = 0;
        this.scrollY = 0;
        if (content != null) {
            addChild(content);
        }
    }

    /** PreviewStrip's: the visible area of the scroller, its size. */
    public final void setViewport(int width, int height) {
        setSize(width, height);
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
        invalidateLayout();
    }

    /** MailDialog's name for setScrollMode (it passes 3, SCROLL_BOTH, on touch screens). */
    public final void setSpacing(int scrollMode) {
        setScrollMode(scrollMode);
    }

    public final int getMaxScrollX() {
        return this.content == null ? 0 : Math.max(0, this.content.width - getInnerWidth());
    }

    public final int getMaxScrollY() {
        return this.content == null ? 0 : Math.max(0, this.content.height - getInnerHeight());
    }

    /** Clamped to the content; the content moves at once. */
    public void setScrollPosition(int x, int y) {
        this.scrollX = Math.min(Math.max(x, 0), getMaxScrollX());
        this.scrollY = Math.min(Math.max(y, 0), getMaxScrollY());
        if (this.content != null) {
            this.content.setPosition(getInnerX() - this.scrollX, getInnerY() - this.scrollY);
        }
    }

    /**
     * SessionState2 keeps the scroll position from passing the content's ends: this scroller clamps
     * it there always, so this only clamps the current position.
     */
    public final void disableOverscroll() {
        setScrollPosition(this.scrollX, this.scrollY);
    }

    /** EncounterCounterScreen's name of setClip(true): the grid is drawn only inside the pane. */
    public final void setClipping() {
        setClip(true);
    }

    /** SocialWindow's and EncounterCounterPanel's names for setClipping, called at the same place (after setScrollMode). */
    public final void attach() {
        setClipping();
    }

    public final void fitContent() {
        setClipping();
    }

    /**
     * Back to its preferred size, as the dialog window's reset, before DialogScreen.layoutAll places
     * the pane (by position or alignment alone: the pane has no other size).
     */
    public void reset() {
        pack();
    }

    /** The vertical position. */
    public void setScrollPosition(int y) {
        setScrollPosition(this.scrollX, y);
    }

    /** InventoryFrame's name of setScrollPosition(y): a tab gets back the offset it had before a refresh. */
    public void scrollTo(int y) {
        setScrollPosition(y);
    }

    /** Scrolls as little as needed to show the widget, a part of the content, whole. */
    public void scrollTo(Widget3 widget) {
        validate();
        int dx = scrollBy(widget.x, widget.x + widget.width, getInnerX(), innerRight());
        int dy = scrollBy(widget.y, widget.y + widget.height, getInnerY(), innerBottom());
        setScrollPosition(this.scrollX + dx, this.scrollY + dy);
    }

    /**
     * MenuScreen3's form: scrolls vertically as little as needed to show the content rows y to
     * y + height (content coordinates). The scroll is done at once; the pane has no scroll animation,
     * so the time in milliseconds is not used.
     */
    public void scrollTo(int y, int height, int millis) {
        validate();
        int top = getInnerY() - this.scrollY + y;
        setScrollPosition(this.scrollY + scrollBy(top, top + height, getInnerY(), innerBottom()));
    }

    /** TreeNode3's: the scroll pane that holds the widget, or null. */
    public static Scroller of(Widget3 widget) {
        for (Widget3 w = widget.getParent(); w != null; w = w.getParent()) {
            if (w instanceof Scroller) {
                return (Scroller) w;
            }
        }
        return null;
    }

    /** TreeNode3's, before it measures rows: the layout is brought up to date (the pane has no scroll animation to stop). */
    public final void stopScroll() {
        validate();
    }

    /** TreeNode3's: shows content rows y to y + height with margin above and below where they fit. */
    public final void scrollToRange(int y, int height, int margin) {
        scrollTo(y - margin, height + 2 * margin, 0);
    }

    /** The move that brings start..end into low..high, its start first when it does not fit. */
    public static int scrollBy(int start, int end, int low, int high) {
        if (start < low) {
            return start - low;
        }
        if (end > high) {
            return Math.min(end - high, start - low);
        }
        return 0;
    }

    @Override
    public int getPrefInnerWidth() {
        return this.content == null ? 0 : this.content.getPrefWidth();
    }

    @Override
    public int getPrefInnerHeight() {
        return this.content == null ? 0 : this.content.getPrefHeight();
    }

    /** A scrolled axis needs no room for the content. */
    @Override
    public int getMinWidth() {
        int min = super.getMinWidth();
        if ((this.scrollMode & SCROLL_HORIZONTAL) == 0 && this.content != null) {
            min = Math.max(min, this.insetLeft + this.insetRight + this.content.getMinWidth());
        }
        return min;
    }

    @Override
    public int getMinHeight() {
        int min = super.getMinHeight();
        if ((this.scrollMode & SCROLL_VERTICAL) == 0 && this.content != null) {
            min = Math.max(min, this.insetTop + this.insetBottom + this.content.getMinHeight());
        }
        return min;
    }

    @Override
    public void layout() {
        Widget3 c = this.content;
        if (c == null) {
            return;
        }
        int w = getInnerWidth();
        int h = getInnerHeight();
        if ((this.scrollMode & SCROLL_HORIZONTAL) != 0) {
            w = this.expandContent ? Math.max(w, c.getPrefWidth()) : c.getPrefWidth();
        }
        if ((this.scrollMode & SCROLL_VERTICAL) != 0) {
            h = this.expandContent ? Math.max(h, c.getPrefHeight()) : c.getPrefHeight();
        }
        c.setSize(w, h);
        setScrollPosition(this.scrollX, this.scrollY);
    }

    /** The wheel scrolls vertically, or horizontally where only that axis scrolls. */
    @Override
    public boolean handleEvent(Event2 event) {
        if (super.handleEvent(event)) {
            return true;
        }
        if (event.type == Event2.MOUSE_WHEEL && this.content != null) {
            int step = event.scrollAmount * this.wheelStep;
            int oldX = this.scrollX;
            int oldY = this.scrollY;
            if (getMaxScrollY() > 0 || getMaxScrollX() == 0) {
                setScrollPosition(this.scrollX, this.scrollY - step);
            } else {
                setScrollPosition(this.scrollX - step, this.scrollY);
            }
            return this.scrollX != oldX || this.scrollY != oldY;
        }
        return false;
    }

    /** Only the part of the content inside the pane shows. */
    @Override
    public void paintChildren(Event root) {
        root.canvas.pushClip(getInnerX(), getInnerY(), getInnerWidth(), getInnerHeight());
        try {
            super.paintChildren(root);
        } finally {
            root.canvas.popClip();
        }
    }
}
