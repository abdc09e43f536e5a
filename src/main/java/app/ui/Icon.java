package app.ui;

public class Icon extends TextLabel {

    public final LayoutCache layout = new LayoutCache(this);
    /** The same image under ItemInfoUpdater's name. */
    public final LayoutCache sprite = this.layout;
    /** BattleGui's name of the image too (its portraits' sheet). */
    public final LayoutCache texture = this.layout;
    /** The frame BattleGui puts on the image by updateImage; none keeps the sheet set before. */
    public Entry2 image;
    /** The frame shown, reset by BattleGui with each new portrait; the code doesn't give a reader. */
    public int frameIndex;

    public int fixedHeight;

    public int fixedWidth;

    public boolean autoLayout;

    /** SidePanel sets 1 once a ball shows its task's monster; the code reads it nowhere. */
    public int state;

    /**
     * With -1 for both sizes there is no fixed size, so layout falls back to the TextLabel
     * behaviour.
     */
    public Icon() {
        this(-1, -1);
    }

    /**
     * The opt argument is not used here. The defaults are set before setFixedSize so that a pair
     * of -1 values leaves them in place.
     */
    public Icon(int w, int h, int opt) {
        super("");
        this.fixedHeight = -1;
        this.fixedWidth = -1;
        this.autoLayout = true;
        this.setName("spritelabel");
        this.setFixedSize(w, h);
    }

    public Icon(int w, int h) {
        this(w, h, 0);
    }

    /**
     * Sets the region and scale first, then fixes the size to the scaled sprite. For example, a
     * 16x16 region at scale 2 gives a fixed size of 32x32.
     */
    public Icon(TextureRegion sprite, float scaling) {
        this(-1, -1);
        LayoutCache l = this.getLayout();
        l.setRegions(sprite);
        l.setScale(scaling);
        this.resetSize();
    }

    @Override
    public final void paintWidget(Event ev) {
        if (this.autoLayout) this.layout.update();
    }

    public final LayoutCache getLayout() {
        return this.layout;
    }

    public final boolean hasPositiveSize() {
        // Returns false when the icon is hidden or when either scaled side is zero or negative.
        return this.visible && this.layout.getScaledHeight() > 0 && this.layout.getScaledWidth() > 0;
    }

    @Override
    public final void onPress(UpdateHook hook) { if (this.fixedHeight <= -1 || this.fixedWidth <= -1) super.onPress(hook); }

    @Override
    public final void onRelease(UpdateHook hook) { }

    @Override
    public final void onMove(UpdateHook hook) { if (this.fixedHeight <= -1 || this.fixedWidth <= -1) super.onMove(hook); }

    @Override
    public final int getPrefWidth() {
        // A fixed width is only used when the height is fixed too, so a half-set size does not
        // override the label.
        if (this.fixedHeight > -1) {
            int w = this.fixedWidth;
            if (w > -1) return w;
        }
        return super.getPrefWidth();
    }

    @Override
    public final int getPrefHeight() {
        if (this.fixedHeight > -1) {
            int h = this.fixedHeight;
            if (h > -1 && this.fixedWidth > -1) return h;
        }
        return super.getPrefHeight();
    }

    /**
     * Both fields are always stored, but the widget is only resized when both values are -1 or
     * greater.
     */
    public final void setFixedSize(int w, int h) {
        this.fixedWidth = w;
        this.fixedHeight = h;
        if (h > -1 && w > -1) {
            this.setPreferredSize(w, h);
            this.setMinSize(w, h);
            this.resize(w, h);
        }
    }

    /** EncounterCounter's names: reset takes the image's size, setChecked shows the check mark selected or not. */
    public final void reset() {
        resetSize();
    }

    public final void setChecked(boolean checked) {
        this.animState.set(SELECTED, checked);
    }

    /** Puts BattleGui's frame on the image; the code doesn't give it, so this is the plainest form. */
    public final void updateImage() {
        if (this.image != null) this.layout.setFrames(this.image);
    }

    public final void resetSize() {
        this.setFixedSize(this.layout.getScaledWidth(), this.layout.getScaledHeight());
    }

    @Override
    public void updateLayout() {
        // Reapplies the fixed size on every update so that changes made by the parent do not
        // stick.
        if (this.fixedHeight > -1) {
            int w = this.fixedWidth;
            if (w > -1) {
                this.setPreferredSize(w, this.fixedHeight);
                this.setMinSize(this.fixedWidth, this.fixedHeight);
                this.resize(this.fixedWidth, this.fixedHeight);
                return;
            }
        }
        super.updateLayout();
    }
}
