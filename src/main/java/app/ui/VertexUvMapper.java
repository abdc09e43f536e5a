package app.ui;

/**
 * Turns vertex positions given in region pixels into texture coordinates inside the region. x
 * divided by the region width maps into u to u2, and y is flipped before mapping into v to v2:
 * vertex (0, regionHeight) gives (u, v).
 */
public final class VertexUvMapper {
    public final TextureRegion region;
    public final float[] uv;

    public VertexUvMapper(TextureRegion r, float[] vertices, short[] oxytices) {
        this.region = r;
        float[] uv = new float[(vertices.length)];
        float minX = r.u;
        float maxY = r.v;
        float widthX = r.u2 - minX;
        float heightY = r.v2 - maxY;
        int width = r.regionWidth;
        int height = r.regionHeight;

        // Vertices are read as x, y pairs, so the uv array keeps the same interleaving and length.
        for (int n = 0, m = (vertices.length); n < m; n += 2) {
            uv[n] = vertices[n] / width * widthX + minX;
            uv[n + 1] = (1f - vertices[n + 1] / height) * heightY + maxY;
        }
        this.uv = uv;
    }
}
