/*
 * Shared helper instances created once when the class initializes; subclasses supply measureWidth
 * for a Cell4.
 */
package app.ui;

public abstract class RenderHelpers {
    public static final ZeroFloatSource tileFactory = new ZeroFloatSource();
    public static final ShapeMeasurer shapeBuilder = new ShapeMeasurer();
    public static final ValueMeasurer colorMapper = new ValueMeasurer();
    public static final ScoreFunction ruleSet = new ScoreFunction();
    public static final MatrixMeasurer matrixPool = new MatrixMeasurer();
    public static final ValueFetcher nodeVisitor = new ValueFetcher();
    public static final CursorMeasurer cursorState = new CursorMeasurer();

    public abstract float measureWidth(Cell4 cell);
}
