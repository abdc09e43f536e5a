/*
 * Extends a Button with an optional fixed size and an optional anchor that positions a LayoutCache
 * inside the button. When both prefWidth and prefHeight are above zero, the button is pinned:
 * layout() forces its size, min size and max size to them, the preferred-size getters return them,
 * and presses and moves are swallowed. With an anchor, layout() measures the button, may shrink
 * the cache frame and writes the cache offsets, while getTextX shifts left- or right-aligned text
 * by the cache width. Hover entry and exit refresh the cache, depending on the selected and
 * autoRefresh flags.
 */
package app.ui;

public class ButtonWidget2 extends Button
{
    /**
     * Created once per button with the button as its owner; getLayoutCache, getLayout and getIcon
     * all hand back this same object.
     */
    public final LayoutCache layoutCache;
    public Align anchor;
    /**
     * prefWidth and prefHeight only take effect together: if either is zero or negative, the
     * Button's own preferred size and input handling apply.
     */
    public int prefWidth;
    public int prefHeight;
    /**
     * When false, onEnter and onExit never refresh the cache.
     */
    public boolean autoRefresh;
    public boolean selected;
    /** The marker EventTrackerPanel hides once its grid was seen; the code doesn't give where it is shown or what shows it. */
    public final Widget3 highlight = new Widget3();
    /** MonsterEncounterWidget sets it (0) on its text-less monster slots; nothing in the code reads it. */
    public int textAlign;
    /**
     * The second line MonsterDexButton sets (an entry's number) and reads to place its icon; the
     * code doesn't give where it is drawn, so it is only held. Empty for none.
     */
    public String subtitle = "";

    public ButtonWidget2() {
        this("", 0, 0);
    }

    public ButtonWidget2(final String text) {
        this(text, 0, 0);
    }

    public ButtonWidget2(final int width, final int height) {
        this("", width, height);
    }

    /**
     * The sizes are applied at once only when both are positive, but they are stored either way.
     * So new ButtonWidget2("", 40, 0) keeps 40 and 0 yet behaves like an unsized button until
     * setPrefSize gives it a positive height.
     */
    public ButtonWidget2(final String text, final int prefWidth, final int prefHeight) {
        super(text);
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.layoutCache = new LayoutCache(this);
        this.autoRefresh = true;
        if (prefHeight > 0 && prefWidth > 0) {
            this.setSize(prefWidth, prefHeight);
            this.setMinSize(prefWidth, prefHeight);
            this.setMaxSize(prefWidth, prefHeight);
        }
        this.prefWidth = prefWidth;
        this.prefHeight = prefHeight;
        this.addStyleClass("button");
    }

    /**
     * The anchor makes layout() and getTextX place the cache; this constructor leaves the size to
     * the Button.
     */
    public ButtonWidget2(final String text, final Align anchor) {
        super(text);
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.layoutCache = new LayoutCache(this);
        this.autoRefresh = true;
        this.anchor = anchor;
        this.addStyleClass("button");
    }

    public final LayoutCache getLayoutCache() {
        return this.layoutCache;
    }

    /** MinimizedSharedScene's name for getLayoutCache. */
    public final LayoutCache getLayout() {
        return this.layoutCache;
    }

    /** TradeScreen's help button shows a whole panel as its tooltip. */
    public final void setTooltipPanel(final Widget3 panel) {
        setTooltip(panel);
    }

    /** MonsterDexButton's calls: its text alignment, its second line, and whether it takes focus. */
    public final void setTextAlign(final int textAlign) {
        this.textAlign = textAlign;
    }

    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setSelectable(final boolean selectable) {
        setFocusable(selectable);
    }

    /** MonsterDexButton2's name of setTooltipDelay: how long a press is held before the tooltip shows. */
    public final void setHoldDelay(final int delay) {
        setTooltipDelay(delay);
    }

    /** TradeScreen names getLayoutCache so. */
    public final LayoutCache getIcon() {
        return this.layoutCache;
    }

    /**
     * A pinned button drops presses and moves without passing them on, while onRelease always
     * reaches the Button.
     */
    @Override
    public final void onPress(final UpdateHook eventTargetUpdate) {
        if (this.prefHeight > 0 && this.prefWidth > 0) {
            return;
        }
        super.onPress(eventTargetUpdate);
    }

    @Override
    public final void onRelease(final UpdateHook eventTargetUpdate) {
        super.onRelease(eventTargetUpdate);
    }

    @Override
    public final void onMove(final UpdateHook eventTargetUpdate) {
        if (this.prefHeight > 0 && this.prefWidth > 0) {
            return;
        }
        super.onMove(eventTargetUpdate);
    }

    @Override
    public final int getPrefWidth() {
        if (this.prefHeight > 0 && this.prefWidth > 0) {
            return this.prefWidth;
        }
        return super.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        if (this.prefHeight > 0 && this.prefWidth > 0) {
            return this.prefHeight;
        }
        return super.getPrefHeight();
    }

    /**
     * Only stores the values. getPrefWidth and getPrefHeight see them at once, but nothing is
     * resized until the next layout(). Passing 0 for either side unpins the button.
     */
    public final void setPrefSize(final int prefWidth, final int prefHeight) {
        this.prefWidth = prefWidth;
        this.prefHeight = prefHeight;
    }

    /**
     * Copies the cache's scaled size, so if both sides are positive the button becomes pinned to
     * the cache size on the next layout().
     */
    public final void syncSizeFromLayout() {
        this.prefWidth = this.layoutCache.getScaledWidth();
        this.prefHeight = this.layoutCache.getScaledHeight();
    }

    @Override
    public void layout() {
        if (this.prefHeight > 0 && this.prefWidth > 0) {
            this.setSize(this.prefWidth, this.prefHeight);
            this.setMinSize(this.prefWidth, this.prefHeight);
            this.setMaxSize(this.prefWidth, this.prefHeight);
        }
        if (this.anchor != null) {
            // measure() runs first, so the height compared below is the freshly measured one.
            this.measure();
            // When the button is shorter than the cache, the cache frame is overridden to a square
            // 1.25 times the button height, cut to an int: a height of 32 gives a 40 by 40 frame.
            if (this.height < this.layoutCache.getScaledHeight()) {
                final LayoutCache cache = this.layoutCache;
                final int scaledHeight = (int)(this.height * 1.25);
                cache.sizeOverridden = true;
                cache.frameWidth = scaledHeight;
                cache.frameHeight = scaledHeight;
            }
            final int layoutWidth = this.layoutCache.getScaledWidth();
            // The Y offset is computed from the cache height.
            final int layoutWidthForY = this.layoutCache.getScaledHeight();
            // Ordinals 0, 2 and 3 of the anchor place the layout; other anchors leave it as is.
            switch (this.anchor.ordinal()) {
                case 2: {
                    // Integer arithmetic: a width of 100, a cache width of 40 and a factor of 1
                    // give (60 * 1) / 2 = 30, less insetRight; a factor of 0 gives 0.
                    this.layoutCache.offsetX = (this.width - layoutWidth) * this.anchor.horizontalFactor / 2 - this.insetRight;
                    this.layoutCache.offsetY = (this.height - layoutWidthForY) * this.anchor.verticalFactor / 2;
                    break;
                }
                case 0: {
                    // Same centering term as above, but pushed right by insetLeft instead of
                    // pulled left by insetRight.
                    this.layoutCache.offsetX = (this.width - layoutWidth) * this.anchor.horizontalFactor / 2 + this.insetLeft;
                    this.layoutCache.offsetY = (this.height - layoutWidthForY) * this.anchor.verticalFactor / 2;
                    break;
                }
                case 3: {
                    this.layoutCache.offsetX = (this.width - layoutWidth) * this.anchor.horizontalFactor / 2;
                    // Only this case adds an inset to the vertical offset, namely insetTop.
                    this.layoutCache.offsetY = (this.height - layoutWidthForY) * this.anchor.verticalFactor / 2 + this.insetTop;
                    break;
                }
            }
        }
    }

    @Override
    public final int getTextX(final boolean value) {
        // Only two combinations move the text: an anchor of ordinal 2 with right-aligned text, and
        // an anchor of ordinal 0 with left-aligned text. Every other combination keeps the
        // Button's text position.
        if (this.anchor != null) {
            switch (this.anchor.ordinal()) {
                case 2: {
                    if (this.alignment.textAlignment == TextAlignment.RIGHT) {
                        // For example, a super x of 80, a cache width of 24 and an insetRight of 4
                        // give 52.
                        return super.getTextX(value) - this.layoutCache.getScaledWidth() - this.insetRight;
                    }
                    break;
                }
                case 0: {
                    if (this.alignment.textAlignment == TextAlignment.LEFT) {
                        return super.getTextX(value) + this.layoutCache.getScaledWidth();
                    }
                    break;
                }
            }
        }
        return super.getTextX(value);
    }

    @Override
    public void onEnter(final Event event) {
        // The refresh runs after the Button's own handling: on entry only for selected buttons,
        // and on exit only for unselected ones.
        super.onEnter(event);
        if (this.selected && this.autoRefresh) {
            this.layoutCache.refresh();
        }
    }

    @Override
    public void onExit(final Event event) {
        super.onExit(event);
        if (!this.selected && this.autoRefresh) {
            this.layoutCache.refresh();
        }
    }
}
