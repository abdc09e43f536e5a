/*
 * Contract with two calls that each pass an untyped buffer, an offset and a float vertex array.
 */
package app.ui;

public interface VertexAccessor {
    int fillVertices(Object pbuf, int offset, float[] vertices);

    void applyVertices(Object pbuf, int offset, float[] vertices);
}
