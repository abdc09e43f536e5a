package app.ui;

/**
 * A team's indicator on the contest screen (ContestScreen.teamIndicators, one per column): the
 * team's first unit, tinted with its actor's colour, hidden until the result phases reveal it in
 * two stages (show(true), then show(false)); animStart is when the current stage's animation began.
 * The code doesn't give this class's own behaviour (no look, no style name): a plain widget that
 * becomes visible when a stage is shown.
 */
public final class Indicator extends Widget3 {
    public final Unit unit;
    public final Color3 color;
    public long animStart;
    public boolean firstShown, secondShown;
    /**
     * The result phase's state, which LayoutUpdateTask resets (the code doesn't give what reads it):
     * the team's share of the winner's weight, how much of the bar is filled, the bar's animation
     * frame and last step, the bar, and the glyph of the team's place.
     */
    public float share;
    public int filled;
    public int animFrame;
    public long lastUpdate;
    public final Condition bar = new Condition();
    public final Glyph notifier = new Glyph();

    public Indicator(Unit unit, Color3 color) {
        this.unit = unit;
        this.color = color;
        addChild(this.bar);
        addChild(this.notifier);
    }

    /** The place glyph: one tile of the sheet's place glyphs (TileSheet.glyphTiles). */
    public static final class Glyph extends Widget3 {
        public final LayoutCache sprite = new LayoutCache(this);

        public final void update(CachedTexture tile) {
            this.sprite.setSprite(tile);
        }
    }

    public final boolean isShown(boolean first) {
        return first ? this.firstShown : this.secondShown;
    }

    public final void show(boolean first) {
        if (first) {
            this.firstShown = true;
        } else {
            this.secondShown = true;
        }
        this.animStart = Clock.clock;
        this.setVisible(true);
    }
}
