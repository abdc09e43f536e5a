package app.ui;

/**
 * A widget that shows one image, its LayoutCache (a texture, atlas region, tile set or frames,
 * animated while it has several). A badge made with a size keeps it; drawMode 1 centres the image
 * in it, 0 draws it at the layout's offsets. A badge without a size takes the image's
 * (or its children's) size.
 */
public class Badge extends Widget3 {
    public final LayoutCache layout;
    /** The same image under PuzzleScreen's name. */
    public final LayoutCache frame;

    public Badge() {
        this(-1, -1, 0);
    }

    public Badge(int width, int height) {
        this(width, height, 1);
    }

    public Badge(int width, int height, int drawMode) {
        this.layout = new LayoutCache(this);
        this.frame = this.layout;
        this.layout.drawMode = drawMode;
        if (width >= 0 && height >= 0) {
            setMinSize(width, height);
            setMaxSize(width, height);
            setPreferredSize(width, height);
            setSize(width, height);
        }
    }

    /** The short text under the image (EffectsSlot's counts, EffectSlotWidget's time left); null until set. */
    public TextLabel caption;
    /** The tooltip text under EffectSlotWidget's name; invalidateLabel shows it. */
    public String text;
    /** Set when the content changed so that the next layout places it again. */
    public boolean needsLayout;
    /** Run after each layout (EffectsSlot places its image so). */
    public Runnable layoutListener;

    /** Sets the caption under the image, made on first use. */
    public void setCaption(String value) {
        if (this.caption == null) {
            this.caption = new TextLabel();
            addChild(this.caption);
        }
        this.caption.setText2(value);
        invalidateLayout();
    }

    /** EffectSlotWidget's name for setCaption. */
    public void setText2(String value) {
        setCaption(value);
    }

    /** Shows text as the badge's tooltip. */
    public void invalidateLabel() {
        setTooltip(this.text);
        updateTooltip();
    }

    public void setNeedsLayout(boolean needsLayout) {
        this.needsLayout = needsLayout;
        if (needsLayout) {
            invalidateLayout();
        }
    }

    public void setLayoutListener(Runnable listener) {
        this.layoutListener = listener;
    }

    /** The preferred width, as EffectSlotWidget sets prefHeight. */
    public void setWidth(int width) {
        this.prefWidth = width;
        invalidateLayout();
    }

    public void setClipping(boolean clip) {
        setClip(clip);
    }

    /** Places the image once the size is known; the base leaves the layout's offsets as they are. */
    public void updateSize() {
    }

    /** The caption goes centred under the image, then updateSize and the listener place the image. */
    @Override
    public void layout() {
        if (this.caption != null) {
            int w = this.caption.getPrefWidth(), h = this.caption.getPrefHeight();
            this.caption.setSize(w, h);
            this.caption.setPosition(getInnerX() + (getInnerWidth() - w) / 2,
                    getInnerY() + this.layout.offsetY + this.layout.getScaledHeight());
        }
        updateSize();
        if (this.layoutListener != null) {
            this.layoutListener.run();
        }
        this.needsLayout = false;
    }

    public final LayoutCache getLayout() {
        return this.layout;
    }

    /** The same image under the names BattleHud and BattleScreen2 use. */
    public final LayoutCache icon() {
        return this.layout;
    }

    public final LayoutCache getIcon() {
        return this.layout;
    }

    /** PuzzleScreen empties a badge's image so before it sets one. */
    public final void reset() {
        this.layout.clear();
    }

    /** TradeScreen and BrokerPanel size an unsized badge to its image so. */
    public final void sizeToIcon() {
        pack();
    }

    public final void applyLayout() {
        pack();
    }

    @Override
    public int getPrefInnerWidth() {
        return Math.max(super.getPrefInnerWidth(), this.layout.getScaledWidth());
    }

    @Override
    public int getPrefInnerHeight() {
        return Math.max(super.getPrefInnerHeight(), this.layout.getScaledHeight());
    }

    @Override
    public void paintWidget(Event root) {
        this.layout.update();
    }
}
