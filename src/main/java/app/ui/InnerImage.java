/*
 * Draws one drawable centred in the widget, sized by its scaling from the drawable's minimum size;
 * setDrawable swaps it.
 */
package app.ui;

import com.badlogic.gdx.utils.Scaling;

/**
 * A widget that shows one drawable, scaled into its bounds by its scaling and centred
 * (ImageButtonWidget's image).
 */
public class InnerImage extends ViewElement {
    public Part drawable;
    public final Scaling scaling;

    public InnerImage(Part drawable, Scaling scaling) {
        this.drawable = drawable;
        this.scaling = scaling;
    }

    public void setDrawable(Part drawable) {
        if (this.drawable != drawable) {
            this.drawable = drawable;
            // Runs only when a different drawable is given; passing the current one changes
            // nothing.
            reset();
        }
    }

    @Override
    public float getPrefWidth() {
        // Only an ImageSkin reports a size; any other drawable gives 0.
        return drawable instanceof ImageSkin ? ((ImageSkin) drawable).minWidth : 0;
    }

    @Override
    public float getPrefHeight() {
        return drawable instanceof ImageSkin ? ((ImageSkin) drawable).minHeight : 0;
    }

    @Override
    public void drawDebug(Batch2 batch, float parentAlpha) {
        super.drawDebug(batch, parentAlpha);
        if (drawable == null) return;
        com.badlogic.gdx.math.Vector2 size = scaling.apply(getPrefWidth(), getPrefHeight(), width, height);
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        // The leftover space is split evenly: width 100 and a scaled width of 60 draw at originX +
        // 20.
        drawable.draw(batch, originX + (width - size.x) / 2, originY + (height - size.y) / 2, size.x, size.y);
    }
}
