/*
 * Lets a tweening caller read and write two float properties of a TweenState, picked by vertexType
 * 1 or 2: fillVertices exports the current value and applyVertices writes the tweened value back.
 */
package app.ui;

public final class FloatTweenAccessor implements VertexAccessor {

    @Override
    public void applyVertices(Object object, int vertexType, float[] vertices) {
        TweenState target = (TweenState) object;
        switch (vertexType) {
            case 1 -> {
                // Incoming values are clamped to 0..maxA, so with maxA 10 a tweened 12.5 is stored
                // as 10. Both branches also refresh current and previous, keeping current equal to
                // valueA and previous equal to valueB.
                float a = MathUtils.clamp(vertices[0], 0.0F, target.maxA);
                target.valueA = a;
                target.current = a;
                target.previous = target.valueB;
            }
            case 2 -> {
                float b = MathUtils.clamp(vertices[0], 0.0F, target.maxB);
                target.valueB = b;
                target.current = target.valueA;
                target.previous = b;
            }
            default -> {
                assert false;
            }
        }
    }

    @Override
    public int fillVertices(Object object, int vertexType, float[] vertices) {
        TweenState target = (TweenState) object;
        int i = 0;

        switch (vertexType) {
            // Each type exports one float, so the method returns 1 for types 1 and 2 and 0 for any
            // other type.
            case 1 -> vertices[i++] = target.valueA;
            case 2 -> vertices[i++] = target.valueB;
            default -> {
                assert false;
            }
        }

        return i;
    }
}
