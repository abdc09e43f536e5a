package app.ui;

/**
 * The base of BoxShape: a shape of one kind centred on a point, seen through an optional camera.
 * The code doesn't give this class; its plainest form from BoxShape's two constructors.
 */
public abstract class ShapeBase {
    public final BoxShapeKind kind;
    public float centerX;
    public float centerY;
    /** The camera the shape is seen through; null for screen space. */
    public Camera camera;

    public ShapeBase(BoxShapeKind kind, float centerX, float centerY) {
        this(kind, centerX, centerY, null);
    }

    public ShapeBase(BoxShapeKind kind, float centerX, float centerY, Camera camera) {
        this.kind = kind;
        this.centerX = centerX;
        this.centerY = centerY;
        this.camera = camera;
    }
}
