package app.ui;

// ─── ScaledRenderable ────────────────────────────────────────────────────────
public final class ScaledRenderable implements Paint, Layoutable {

    public Canvas renderer;
    public final SequenceGroup batch;
    public final InternedName key;
    public final Insets region;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float opacity;
    public final int frameWidth;
    public final int frameHeight;
    /**
     * pri uses getPriority(key) when fallbackIndex is negative or chooser enables key; otherwise
     * fallbackIndex itself is the priority. With no chooser, pri stays 0.
     */
    public final int fallbackIndex;  // negative = always use priority lookup

    // Constructor from a sequence group and scope
    public ScaledRenderable(Canvas renderer, SequenceGroup batch, String key, Insets region,
                            Scope scope, int fallback) {
        this.renderer = renderer;
        this.batch = batch;
        this.key = InternedName.intern(key);
        this.region = region;
        this.scaleX = scope.getScaleX();
        this.scaleY = scope.getScaleY();
        this.rotation = scope.getRotation();
        this.opacity = scope.getOpacity();
        // Frame size is the largest member of the group, so every frame gets the same bounds.
        this.frameWidth = batch.getMaxWidth();
        this.frameHeight = batch.getMaxHeight();
        this.fallbackIndex = fallback;
    }

    // Copy-constructor with chained scope
    public ScaledRenderable(ScaledRenderable src, Scope scope) {
        this.renderer = src.renderer;
        this.batch = src.batch;
        this.key = src.key;
        this.region = src.region;
        // Chaining multiplies every property, rotation included. Scales 2 then 0.5 give 1.
        this.scaleX = src.scaleX * scope.getScaleX();
        this.scaleY = src.scaleY * scope.getScaleY();
        this.rotation = src.rotation * scope.getRotation();
        this.opacity = src.opacity * scope.getOpacity();
        this.frameWidth = src.frameWidth;
        this.frameHeight = src.frameHeight;
        this.fallbackIndex = src.fallbackIndex;
    }

    @Override
    public final int getWidth() { return frameWidth; }
    @Override
    public final int getHeight() { return frameHeight; }

    @Override
    public final void draw(Canvas c, Rect rect, int x, int y) {
        drawWithBounds(c, rect, x, y, frameWidth, frameHeight);
    }

    @Override
    public final void drawWithBounds(Canvas c, Chooser chooser, int x, int y, int w, int h) {
        int pri = 0;
        if (chooser != null) {
            int fi = fallbackIndex;
            pri = (fi < 0 || chooser.isEnabled(key))
                ? chooser.getPriority(key)
                : fi;
        }
        // The last canvas drawn to is stored, so this object holds per-draw state between calls.
        this.renderer = c;
        batch.placeAt(pri, null, x, y, w, h, this, chooser);
    }

    @Override
    public final Insets getRegion() { return region; }
    @Override
    public final PaintTexture getTexture() { return null; }

    @Override
    public final Paint scaledBy(Scope scope) {
        return new ScaledRenderable(this, scope);
    }
}
