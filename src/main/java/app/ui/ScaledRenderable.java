/*
 * A Paint that draws a SequenceGroup through batch.placeAt. It carries four float factors taken
 * from a Color3's components and the group's maximum frame size. withTint returns a new instance
 * whose factors are the old ones multiplied componentwise by the tint, so repeated tints compound.
 * draw chooses a priority from the Chooser by key, or the fixed fallbackIndex, and stores the
 * canvas in renderer before placing.
 */
package app.ui;

// ─── ScaledRenderable ────────────────────────────────────────────────────────
public final class ScaledRenderable implements Paint, BorderedPaint {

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
    public final int fallbackIndex;  // negative = always use priority lookup

    // Constructor from a sequence group and scope
    public ScaledRenderable(Canvas renderer, SequenceGroup batch, String key, Insets region,
                            Color3 scope, int fallback) {
        this.renderer = renderer;
        this.batch = batch;
        // The key string is interned once here; the copy constructor shares the interned name.
        this.key = InternedName.intern(key);
        this.region = region;
        this.scaleX = scope.getR();
        this.scaleY = scope.getG();
        this.rotation = scope.getB();
        this.opacity = scope.getA();
        this.frameWidth = batch.getMaxWidth();
        this.frameHeight = batch.getMaxHeight();
        this.fallbackIndex = fallback;
    }

    // Copy-constructor with chained scope
    public ScaledRenderable(ScaledRenderable src, Color3 scope) {
        this.renderer = src.renderer;
        this.batch = src.batch;
        this.key = src.key;
        this.region = src.region;
        // Factors multiply. For example, a scaleX of 0.5 tinted by an R of 0.5 gives 0.25.
        this.scaleX = src.scaleX * scope.getR();
        this.scaleY = src.scaleY * scope.getG();
        this.rotation = src.rotation * scope.getB();
        this.opacity = src.opacity * scope.getA();
        this.frameWidth = src.frameWidth;
        this.frameHeight = src.frameHeight;
        this.fallbackIndex = src.fallbackIndex;
    }

    @Override
    public final int getWidth() { return frameWidth; }
    @Override
    public final int getHeight() { return frameHeight; }

    @Override
    public final void draw(Canvas c, Chooser rect, int x, int y) {
        // Without an explicit size, the group's largest frame width and height are used.
        draw(c, rect, x, y, frameWidth, frameHeight);
    }

    @Override
    public final void draw(Canvas c, Chooser chooser, int x, int y, int w, int h) {
        // Without a chooser, priority 0 is used.
        int pri = 0;
        if (chooser != null) {
            int fi = fallbackIndex;
            // A negative fallback, or an enabled key, takes the chooser's priority. For example, a
            // fallback of 3 with the key disabled yields 3.
            pri = (fi < 0 || chooser.isEnabled(key))
                ? chooser.getPriority(key)
                : fi;
        }
        // The canvas is stored on this object before this object is passed into placeAt.
        this.renderer = c;
        batch.placeAt(pri, null, x, y, w, h, this, chooser);
    }

    @Override
    public final Insets getBorder() { return region; }
    @Override
    public final TextureRegion getRegion() { return null; }

    @Override
    public final Paint withTint(Color3 scope) {
        return new ScaledRenderable(this, scope);
    }
}
