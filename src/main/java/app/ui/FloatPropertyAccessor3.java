/*
 * Reads and writes float properties of an EvalContext, chosen by an integer type code, as a
 * VertexAccessor. fillVertices copies the current values into an array and returns how many it
 * wrote. applyVertices writes array values back for the same code. Codes 1 to 3 cover originX,
 * originY or both; 4 to 6 cover the scale; 7 the rotation; and 8 the colour's alpha.
 */
package app.ui;

public final class FloatPropertyAccessor3 implements VertexAccessor {
    @Override
    public final void applyVertices(Object target, int type, float[] values) {
        // The target must be an EvalContext; any other object fails with ClassCastException.
        EvalContext context = (EvalContext) target;
        switch (type) {
            // Fields are assigned only when the new value differs. For the two-value codes 3 and
            // 6, values needs at least two elements.
            case 1:
                if (context.originX != values[0]) {
                    context.originX = values[0];
                }

                return;
            case 2:
                if (context.originY != values[0]) {
                    context.originY = values[0];
                }

                return;
            case 3:
                if (context.originX != values[0]) {
                    context.originX = values[0];
                }

                if (context.originY != values[1]) {
                    context.originY = values[1];
                }

                return;
            case 4:
                // Type 4 changes only scaleX and leaves scaleY as it was; type 5 does the reverse.
                if (context.scaleX != values[0] || context.scaleY != context.scaleY) {
                    context.scaleX = values[0];
                    context.scaleY = context.scaleY;
                }

                return;
            case 5:
                if (context.scaleX != context.scaleX || context.scaleY != values[0]) {
                    context.scaleX = context.scaleX;
                    context.scaleY = values[0];
                }

                return;
            case 6:
                if (context.scaleX != values[0] || context.scaleY != values[1]) {
                    context.scaleX = values[0];
                    context.scaleY = values[1];
                }

                return;
            case 7:
                if (context.rotation != values[0]) {
                    context.rotation = values[0];
                }

                return;
            case 8:
                // Alpha is written without a comparison.
                context.color.a = values[0];
                return;
            default:
                // An unknown code trips the assertion only when assertions are enabled; otherwise
                // the call does nothing.
                assert false;
        }
    }

    @Override
    public final int fillVertices(Object target, int type, float[] values) {
        EvalContext context = (EvalContext) target;
        switch (type) {
            case 1:
                values[0] = context.originX;
                // The return value is the number of slots filled: 1 for single-value codes and 2
                // for codes 3 and 6.
                return 1;
            case 2:
                values[0] = context.originY;
                return 1;
            case 3:
                values[0] = context.originX;
                values[1] = context.originY;
                return 2;
            case 4:
                values[0] = context.scaleX;
                return 1;
            case 5:
                values[0] = context.scaleY;
                return 1;
            case 6:
                values[0] = context.scaleX;
                values[1] = context.scaleY;
                return 2;
            case 7:
                values[0] = context.rotation;
                return 1;
            case 8:
                values[0] = context.color.a;
                return 1;
            default:
                assert false;
                // An unknown code writes nothing and returns 0 when assertions are off.
                return 0;
        }
    }
}
