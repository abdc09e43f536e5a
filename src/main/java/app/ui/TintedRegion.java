/*
 * Keeps only a size and a tint: both draw methods are empty and getRegion returns null. The patch
 * and observer constructor arguments are not stored.
 */
package app.ui;

/**
 * Paint that draws nothing.
 */
public final class TintedRegion implements Paint {
    public final int width, height;
    public final Color3 tint;

    /**
     * Creates a new instance; a {@code null} tint means white.
     */
    public TintedRegion(FilteredTexture patch, int width, int height, Color3 tint,
                        boolean observer) {
        this.width = width;
        this.height = height;
        // Only this constructor turns a null tint into white. The copy constructor takes the tint
        // as given.
        this.tint = tint != null ? tint : Color3.WHITE;
    }

    public TintedRegion(TintedRegion parent, Color3 tint) {
        this.width = parent.width;
        this.height = parent.height;
        this.tint = tint;
    }

    @Override
    public TextureRegion getRegion() {
        return null;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void draw(Canvas canvas, Chooser bounds, int tile, int parent) {
    }

    @Override
    public void draw(Canvas canvas, Chooser region, int cursorX, int cursorY,
                           int transition, int column) {
    }

    @Override
    public Paint withTint(Color3 tint) {
        if (tint == null)
            throw new NullPointerException("color");
        // The product of the current and given tints decides the result. An equal product returns
        // this same instance, while a different one builds a copy with the parent's size.
        Color3 newColor = this.tint.multiply(tint);
        if (newColor.equals(this.tint))
            return this;
        return new TintedRegion(this, newColor);
    }
}
