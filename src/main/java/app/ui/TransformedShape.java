/*
 * Draws a SlicedPatch through a vertex batch, optionally scaled and rotated about an origin, and
 * exposes the patch's sizes as skin metrics. setSource must supply a non-null patch before
 * drawing, because both draw methods read source's vertices. Each draw has the patch prepare its
 * vertices for the given bounds and then submits them.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

public final class TransformedShape extends ImageSkin implements TransformableSkin {

    public TransformedShape() {
    }

    public TransformedShape(SlicedPatch n) {
        setSource(n);
    }

    /**
     * The copy shares the same SlicedPatch object as rw.
     */
    public TransformedShape(TransformedShape rw) {
        super(rw);
        source = rw.source;
    }

    @Override
    public final void transform(Batch2 batch, float x, float y, float width, float height) {
        SlicedPatch n = source;
        n.prepareVertices(batch, x, y, width, height);
        batch.drawVertices(n.texture, n.vertices, n.vertexCount);
    }

    @Override
    public final void transformRotated(Batch2 batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
        SlicedPatch n;
        n = source;
        // Edits happen in place in the patch's own array, five floats per vertex with x and y
        // first.
        n.prepareVertices(batch, x, y, width, height);
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        int count = n.vertexCount;
        float vertices[] = n.vertices;
        // This branch applies the scale as well, and MathUtils.cos and sin take radians. For
        // example, origin (10,10), vertex (12,10), scale 1 and rotation π/2 give (10,12).
        if(rotation != 0.0F) {
            for(int j = 0; j < count; j += 5) {
                float fx = (vertices[j] - worldOriginX) * scaleX;
                float fy = (vertices[j + 1] - worldOriginY) * scaleY;
                float cos = MathUtils.cos(rotation);
                float sin = MathUtils.sin(rotation);
                vertices[j] = cos * fx - sin * fy + worldOriginX;
                vertices[j + 1] = sin * fx + cos * fy + worldOriginY;
            }

        } else if(scaleX != 1.0F || scaleY != 1.0F) {
            for(int k = 0; k < count; k += 5) {
                vertices[k] = MathUtil2.scaleAround(vertices[k], worldOriginX, scaleX, worldOriginX);
                vertices[k + 1] = MathUtil2.scaleAround(vertices[k + 1], worldOriginY, scaleY, worldOriginY);
            }

        }
        batch.drawVertices(n.texture, vertices, count);
    }

    public final void setSource(SlicedPatch n) {
        source = n;
        // Minimum sizes sum the three slices, so left 4, middle 10 and right 4 give minWidth 18. A
        // null patch leaves every metric unchanged.
        if(n != null) {
            float left = n.leftWidth;
            float right = n.rightWidth;
            minWidth = left + n.middleWidth + right;
            float top = n.topHeight;
            float bottom = n.bottomHeight;
            minHeight = top + n.middleHeight + bottom;
            float padTop = n.padTop;
            // A pad of -1 means unset and keeps the border size, while any other pad, such as 2,
            // replaces it.
            if(padTop != -1F)
                top = padTop;
            topHeight = top;
            float padRight = n.padRight;
            if(padRight != -1F)
                right = padRight;
            rightWidth = right;
            float padBottom = n.padBottom;
            if(padBottom != -1F)
                bottom = padBottom;
            bottomHeight = bottom;
            float padLeft = n.padLeft;
            if(padLeft != -1F)
                left = padLeft;
            leftWidth = left;
        }
    }

    public SlicedPatch source;
}
