package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * A region cut in nine by its left, right, top and bottom widths: the corners keep their size and
 * the edges and the middle stretch (TransformedShape draws it). The code doesn't give this class:
 * its members are the ones TransformedShape uses, its constructor the plainest (a region and the
 * four widths). A padding of -1 means the slice's own size.
 */
public class SlicedPatch {
    public final Texture texture;
    public final float leftWidth, rightWidth, topHeight, bottomHeight, middleWidth, middleHeight;
    public float padLeft = -1, padRight = -1, padTop = -1, padBottom = -1;
    /** Nine quads of four vertices (x, y, colour, u, v), filled by prepareVertices. */
    public final float[] vertices = new float[9 * 4 * 5];
    public int vertexCount;
    /** The texture coordinates of the four cut lines across and down. */
    public final float[] us = new float[4];
    public final float[] vs = new float[4];

    public SlicedPatch(TextureRegion region, int left, int right, int top, int bottom) {
        this.texture = region.texture;
        this.leftWidth = left;
        this.rightWidth = right;
        this.topHeight = top;
        this.bottomHeight = bottom;
        this.middleWidth = region.getRegionWidth() - left - right;
        this.middleHeight = region.getRegionHeight() - top - bottom;
        float du = (region.u2 - region.u) / region.getRegionWidth();
        float dv = (region.v2 - region.v) / region.getRegionHeight();
        us[0] = region.u;
        us[1] = region.u + left * du;
        us[2] = region.u2 - right * du;
        us[3] = region.u2;
        // v runs from the top of the region down.
        vs[0] = region.v;
        vs[1] = region.v + top * dv;
        vs[2] = region.v2 - bottom * dv;
        vs[3] = region.v2;
    }

    /** Lays the nine quads over the box at (x, y), y upwards, in the batch's colour. */
    public void prepareVertices(Batch2 batch, float x, float y, float width, float height) {
        float[] xs = {x, x + leftWidth, x + width - rightWidth, x + width};
        float[] ys = {y + height, y + height - topHeight, y + bottomHeight, y};
        float color = batch.packedColor;
        int n = 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                n = quad(n, xs[col], ys[row + 1], xs[col + 1], ys[row], color,
                        us[col], vs[row + 1], us[col + 1], vs[row]);
            }
        }
        vertexCount = n;
    }

    private int quad(int n, float x1, float y1, float x2, float y2, float color, float u1, float v1, float u2, float v2) {
        float[] v = vertices;
        // bottom left, top left, top right, bottom right, as the batch takes a quad
        v[n++] = x1; v[n++] = y1; v[n++] = color; v[n++] = u1; v[n++] = v1;
        v[n++] = x1; v[n++] = y2; v[n++] = color; v[n++] = u1; v[n++] = v2;
        v[n++] = x2; v[n++] = y2; v[n++] = color; v[n++] = u2; v[n++] = v2;
        v[n++] = x2; v[n++] = y1; v[n++] = color; v[n++] = u2; v[n++] = v1;
        return n;
    }
}
