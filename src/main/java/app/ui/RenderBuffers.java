/*
 * Groups a two-entry short index array with four DrawLists for positions, texture coordinates,
 * colors and normals, all created at construction.
 */
package app.ui;

public final class RenderBuffers {
    public final short[] indices;
    public final DrawList positions;
    public final DrawList texCoords;
    public final DrawList colors;
    public final DrawList normals;

    public RenderBuffers() {
        indices = new short[2];
        positions = new DrawList();
        texCoords = new DrawList();
        colors = new DrawList();
        normals = new DrawList();
    }
}
