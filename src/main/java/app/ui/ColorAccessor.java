/*
 * Exposes a libGDX Color to VertexAccessor as one four-float value at index 0: fillVertices copies
 * r, g, b and a into the array and reports 4, and applyVertices writes them back.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

public final class ColorAccessor implements VertexAccessor {
    @Override
    public final void applyVertices(Object vertexArray, int index, float[] values) {
        Color vertex = (Color) vertexArray;
        switch (index) {
            case 0: {
                vertex.set(values[0], values[1], values[2], values[3]);
                break;
            }
            default: {
                assert false;
            }
        }
    }

    @Override
    public final int fillVertices(Object vertexArray, int index, float[] values) {
        Color vertex = (Color) vertexArray;
        int count;
        switch (index) {
            case 0: {
                values[0] = vertex.r;
                values[1] = vertex.g;
                values[2] = vertex.b;
                values[3] = vertex.a;
                count = 4;
                break;
            }
            default: {
                // Any other index fails the assert when assertions are on; otherwise 0 is reported
                // and the array is left as it was.
                assert false;

                count = 0;
            }
        }

        return count;
    }

    public ColorAccessor() {
    }
}
