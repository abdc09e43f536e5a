package app.ui;

/**
 * The kinds of ShapeBase (BoxShape's ShapeType.BOX; ShapeType itself is the shape renderer's
 * draw mode). The code names only BOX.
 */
public enum BoxShapeKind {
    BOX
}
