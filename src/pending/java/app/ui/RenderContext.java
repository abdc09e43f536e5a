package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * What the widgets draw with: the sprite batch, the shape painter, the size of the display, and
 * the tint in force, which a widget derives from the one above it and hands back when done.
 */
public class RenderContext implements Canvas {
    /** Plain white, packed: the batch colour when nothing is tinted. */
    public static final float DEFAULT_PACKED_COLOR = Color.WHITE_FLOAT_BITS;

    public final Batch2 batch;
    public final ShapePainter shapes;
    public int width;
    public int height;
    public ColorTint tint;

    public RenderContext(Batch2 batch, ShapePainter shapes) {
        this.batch = batch;
        this.shapes = shapes;
        this.tint = new ColorTint(batch);
    }

    /** Goes back to the tint the current one was derived from. */
    public void restoreTint() {
        tint = tint.root;
    }
}
