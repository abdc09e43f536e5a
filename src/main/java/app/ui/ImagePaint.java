package app.ui;

/**
 * A theme image: one texture region, drawn stretched in its tint into the batch the widgets
 * paint with.
 */
public final class ImagePaint implements Paint {
    public final TextureRegion region;
    public final Batch2 batch;
    public final Color3 tint;

    public ImagePaint(TextureRegion region, Batch2 batch, Color3 tint) {
        this.region = region;
        this.batch = batch;
        this.tint = tint;
    }

    @Override
    public int getWidth() {
        return region.regionWidth;
    }

    @Override
    public int getHeight() {
        return region.regionHeight;
    }

    @Override
    public void draw(Canvas canvas, Chooser state, int x, int y) {
        draw(canvas, state, x, y, getWidth(), getHeight());
    }

    /** The batch's own tint is put back afterwards. */
    @Override
    public void draw(Canvas canvas, Chooser state, int x, int y, int width, int height) {
        float old = batch.getPackedColor();
        if (canvas instanceof RenderContext) {
            // The tint of the widgets being painted (Widget3.fader) scales the image's own.
            ((RenderContext) canvas).tint.applyTo(tint);
        } else {
            batch.setColor(tint.getR(), tint.getG(), tint.getB(), tint.getA());
        }
        batch.draw(region, x, y, width, height);
        batch.setPackedColor(old);
    }

    @Override
    public Paint withTint(Color3 tint) {
        return new ImagePaint(region, batch, this.tint.multiply(tint));
    }

    @Override
    public TextureRegion getRegion() {
        return region;
    }
}
