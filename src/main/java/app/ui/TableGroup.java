/*
 * Draws a background behind its children and lays them out in a single left-to-right row, each at
 * its preferred size, centred inside the background's padding. The min and preferred sizes are the
 * same. Width is the sum of the children's preferred widths and height is the tallest child's
 * preferred height, with the padding of an ImageSkin background added. Before drawing, the group
 * packs itself so that update has placed the children.
 */
package app.ui;

/**
 * A group that draws a background behind its children and lays the children it was handed
 * (attach) out in one row at their preferred sizes, centred inside the background's padding
 * (the base of ToggleButton, a table of one row).
 */
public class TableGroup extends ChainedNode {
    public StyleLookup styles;
    public Part background;

    public TableGroup() {
    }

    public TableGroup(StyleLookup styles) {
        this.styles = styles;
    }

    public void attach(EvalContext actor) {
        addChild(actor);
    }

    public void applyPart(Part background) {
        // Only a different part triggers reset. Applying the same part again does nothing.
        if (this.background != background) {
            this.background = background;
            reset();
        }
    }

    /**
     * A Layoutable child reports its preferred width. Any other child falls back to its current
     * width.
     */
    public static float prefWidthOf(EvalContext actor) {
        return actor instanceof Layoutable ? ((Layoutable) actor).getPrefWidth() : actor.width;
    }

    public static float prefHeightOf(EvalContext actor) {
        return actor instanceof Layoutable ? ((Layoutable) actor).getPrefHeight() : actor.height;
    }

    @Override
    public float getMinWidth() {
        float w = 0;
        for (int i = 0; i < children2.size; i++) w += prefWidthOf((EvalContext) children2.get(i));
        // Only an ImageSkin adds padding and a floor. For example, children 20 and 30 wide with
        // padding 4 and 4 and minWidth 40 give max(58, 40) = 58.
        if (background instanceof ImageSkin) {
            ImageSkin skin = (ImageSkin) background;
            w = Math.max(w + skin.leftWidth + skin.rightWidth, skin.minWidth);
        }
        return w;
    }

    @Override
    public float getMinHeight() {
        float h = 0;
        // Height is the tallest child, not a sum, because the children share one row.
        for (int i = 0; i < children2.size; i++) h = Math.max(h, prefHeightOf((EvalContext) children2.get(i)));
        if (background instanceof ImageSkin) {
            ImageSkin skin = (ImageSkin) background;
            h = Math.max(h + skin.topHeight + skin.bottomHeight, skin.minHeight);
        }
        return h;
    }

    @Override
    public float getPrefWidth() {
        return getMinWidth();
    }

    @Override
    public float getPrefHeight() {
        return getMinHeight();
    }

    @Override
    public void update() {
        float left = 0, right = 0, top = 0, bottom = 0;
        if (background instanceof ImageSkin) {
            ImageSkin skin = (ImageSkin) background;
            left = skin.leftWidth;
            right = skin.rightWidth;
            top = skin.topHeight;
            bottom = skin.bottomHeight;
        }
        float rowWidth = 0;
        for (int i = 0; i < children2.size; i++) rowWidth += prefWidthOf((EvalContext) children2.get(i));
        // Example: width 100, padding 4 and 4, row 50 wide gives a start x of 4 + 21 = 25. A row
        // wider than the space starts left of the padding and overflows evenly on both sides.
        float x = left + (width - left - right - rowWidth) / 2;
        for (int i = 0; i < children2.size; i++) {
            EvalContext child = (EvalContext) children2.get(i);
            float w = prefWidthOf(child), h = prefHeightOf(child);
            // Each child is centred vertically between the bottom and top padding, measured up
            // from the bottom.
            child.setBounds(x, bottom + (height - bottom - top - h) / 2, w, h);
            x += w;
        }
    }

    /** Lays out if needed, draws the background in the parent's space, then the children. */
    public void draw(Batch2 batch, float parentAlpha) {
        pack();
        if (background != null) {
            // The background's alpha is the group's alpha times parentAlpha.
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            background.draw(batch, originX, originY, width, height);
        }
        super.drawDebug(batch, parentAlpha);
    }

    @Override
    public final void drawDebug(Batch2 batch, float parentAlpha) {
        // drawDebug is routed to draw, so either entry point draws the background and children the
        // same way.
        draw(batch, parentAlpha);
    }
}
