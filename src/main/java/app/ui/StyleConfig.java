/*
 * Holds a drawing style: a base colour that each instance owns, optional highlight and shadow
 * colours, and outline and layout parts. A copy constructor duplicates all of them.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Colours and parts used for drawing.
 */
public final class StyleConfig {

    public final Color baseColor;
    public Color highlightColor;
    public Color shadowColor;
    public PartSet outline;
    public ColorPair2 layout;

    public StyleConfig() {
        this.baseColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Copies baseColor's components into the owned colour instead of keeping the caller's object;
     * fixture and drawable are not stored.
     */
    public StyleConfig(final ColorContext fixture, final Color baseColor, final Drawable2 drawable,
                       final PartSet outline, final ColorPair2 layout) {
        (this.baseColor = new Color(1.0f, 1.0f, 1.0f, 1.0f)).set(baseColor);
        this.outline = outline;
        this.layout = layout;
    }

    /**
     * Creates a copy of {@code copyFrom}.
     */
    public StyleConfig(final StyleConfig copyFrom) {
        (this.baseColor = new Color(1.0f, 1.0f, 1.0f, 1.0f)).set(copyFrom.baseColor);
        // Null highlight or shadow colours stay null in the copy instead of being duplicated.
        if (copyFrom.highlightColor != null) {
            this.highlightColor = new Color(copyFrom.highlightColor);
        }
        if (copyFrom.shadowColor != null) {
            this.shadowColor = new Color(copyFrom.shadowColor);
        }
        this.outline = new PartSet(copyFrom.outline);
        this.layout = new ColorPair2(copyFrom.layout);
    }
}
