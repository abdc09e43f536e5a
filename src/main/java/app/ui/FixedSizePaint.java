/*
 * Paint that only reports a fixed width and height. Both draw methods do nothing, withTint returns
 * this same instance, and getRegion returns null, so the object takes up layout space without
 * rendering anything.
 */
package app.ui;

public final class FixedSizePaint implements Paint {

    public final int width;
    public final int height;

    public FixedSizePaint(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void draw(Canvas canvas, Chooser rect, int n, int n2) {
    }

    @Override
    public final void draw(Canvas canvas, Chooser chooser, int n, int n2, int n3, int n4) {
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Paint withTint(Color3 color) {
        return this;
    }

    @Override
    public final TextureRegion getRegion() {
		return null;
    }
}
