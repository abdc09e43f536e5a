package app.ui;

/**
 * A widget that shows one image, its LayoutCache (a texture, atlas region, tile set or frames,
 * animated while it has several). A badge made with a size keeps it; drawMode 1 centres the image
 * in it, 0 draws it at the layout's offsets. A badge without a size takes the image's
 * (or its children's) size.
 */
public class Badge extends Widget3 {
    public final LayoutCache layout;

    public Badge() {
        this(-1, -1, 0);
    }

    public Badge(int width, int height) {
        this(width, height, 1);
    }

    public Badge(int width, int height, int drawMode) {
        this.layout = new LayoutCache(this);
        this.layout.drawMode = drawMode;
        if (width >= 0 && height >= 0) {
            setMinSize(width, height);
            setMaxSize(width, height);
            setPreferredSize(width, height);
            setSize(width, height);
        }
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
