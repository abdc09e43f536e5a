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
    /** The same image under LayoutSynchronizer's name. */
    public final LayoutCache label;
    /** The same image under MailWindow's name. */
    public final LayoutCache image;

    public Badge() {
        this(-1, -1, 0);
    }

    public Badge(int width, int height) {
        this(width, height, 1);
    }

    /** A badge of one region drawn at a scale, sized to it (OverlayFactory's type and category badges). */
    public Badge(TextureRegion region, float scale) {
        this(-1, -1, 0);
        this.layout.setRegions(region);
        this.layout.setScale(scale);
        setSize(getPrefWidth(), getPrefHeight());
    }

    public Badge(int width, int height, int drawMode) {
        this.layout = new LayoutCache(this);
        this.frame = this.layout;
        this.label = this.layout;
        this.image = this.layout;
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
    /** The drawing order CardWidget asks for (100 for its type badge); the toolkit draws children in order and nothing reads it. */
    public int zOrder;

    public final void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }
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

    /** LayoutSynchronizer's name for setNeedsLayout. */
    public final void setAutoLayout(boolean autoLayout) {
        setNeedsLayout(autoLayout);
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

    /** Draws the image centred on the point (ProxyLayer hands it to its slot instead). */
    public void applyTo(Event root, int x, int y, int z) {
        this.layout.drawCentered(x, y);
    }

    /** The same image under InventoryView's name. */
    public final LayoutCache getDrawable() {
        return this.layout;
    }

    /** StageScreen2's name for the image. */
    public final LayoutCache getContent() {
        return this.layout;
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

    /** TileRotator's call right after it builds a badge: marks it to be laid out once its image is set (the code doesn't give init). */
    public void init() {
        setNeedsLayout(true);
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
