/*
 * Maps property set ids 1 to 6 onto a Widget3's x, y, both coordinates, width, height and both
 * dimensions. fillVertices copies the current values into the float array and returns how many
 * slots it filled. applyVertices writes the values back. Sets 3 and 6 use two slots and the others
 * use one.
 */
package app.ui;

/**
 * Reads and writes the position and size of a {@link Widget3} as float values, selected by a property set id.
 */
public final class FloatPropertyAccessor5 implements VertexAccessor {
    @Override
    public final void applyVertices(final Object element, final int set, final float[] vertices) {
        final Widget3 w = (Widget3) element;
        switch (set) {
            case 1:
                // Casting truncates toward zero, so 12.9 becomes 12. The coordinate that is not
                // set keeps its current field value.
                w.setPosition(( int ) vertices[0], w.y);
                break;
            case 2:
                w.setPosition(w.x, ( int ) vertices[0]);
                break;
            case 3:
                w.setPosition(( int ) vertices[0], ( int ) vertices[1]);
                break;
            case 4:
                w.setSize(( int ) vertices[0], w.getHeight());
                break;
            case 5:
                w.setSize(w.getWidth(), ( int ) vertices[0]);
                break;
            case 6:
                // Only set 6 calls layout after the size change. Sets 4 and 5 use setSize alone.
                w.resize(( int ) vertices[0], ( int ) vertices[1]);
                w.layout();
                break;
            // An unknown set id fails the assertion when assertions are enabled. Otherwise the
            // widget is left unchanged.
            default: {
                assert false;
            }
        }
    }

    @Override
    public final int fillVertices(final Object element, final int set, final float[] vertices) {
        int num = 0;
        final Widget3 w = (Widget3) element;
        switch (set) {
            case 1:
                vertices[0] = w.x;
                num = 1;
                break;
            case 2:
                vertices[0] = w.y;
                num = 1;
                break;
            case 3:
                vertices[0] = w.x;
                vertices[1] = w.y;
                num = 2;
                break;
            case 4:
                vertices[0] = w.getWidth();
                num = 1;
                break;
            case 5:
                vertices[0] = w.getHeight();
                num = 1;
                break;
            case 6:
                vertices[0] = w.getWidth();
                vertices[1] = w.getHeight();
                num = 2;
                break;
            default: {
                assert false;
            }
        }
        // An unknown set id returns 0 and writes nothing into vertices.
        return num;
    }
}
