/*
 * Reads and writes a Rectangle's fields through a float array selected by index: 1 is x, 2 is y, 3
 * is x and y, 4 is width, 5 is height, and 6 is width and height.
 */
package app.ui;

public final class FloatPropertyAccessor2 implements VertexAccessor {
    @Override
    public final void applyVertices(Object target, int i, float[] values) {
        // A target that is not a Rectangle throws ClassCastException; values must hold two floats
        // for indices 3 and 6.
        Rectangle rect = (Rectangle) target;
        switch (i) {
            case 1:
                rect.x = values[0];
                return;

            case 2:
                rect.y = values[0];
                return;

            case 3:
                rect.x = values[0];
                rect.y = values[1];
                return;

            case 4:
                rect.width = values[0];
                return;

            case 5:
                rect.height = values[0];
                return;

            case 6:
                rect.width = values[0];
                rect.height = values[1];
                return;
        }
        // An unknown index throws AssertionError when assertions are enabled; otherwise it returns
        // without change.
        if (!assertionsOff)
            throw new AssertionError();
        else
            return;
    }

    @Override
    public final int fillVertices(Object target, int i, float[] values) {
        Rectangle rect = (Rectangle) target;
        switch (i) {
            case 1:
                values[0] = rect.x;
                return 1;

            case 2:
                values[0] = rect.y;
                return 1;

            case 3:
                values[0] = rect.x;
                values[1] = rect.y;
                return 2;

            case 4:
                values[0] = rect.width;
                return 1;

            case 5:
                values[0] = rect.height;
                return 1;

            case 6:
                values[0] = rect.width;
                values[1] = rect.height;
                return 2;
        }
        // With assertions disabled, an unknown index writes nothing and reports 0.
        if (!assertionsOff)
            throw new AssertionError();
        else
            return 0;
    }

    private static final boolean assertionsOff = !FloatPropertyAccessor2.class.desiredAssertionStatus();

}
