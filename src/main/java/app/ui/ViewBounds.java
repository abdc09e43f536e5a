package app.ui;

/**
 * The part of the screen a 3D view takes while it shows (CameraInputController ignores touches
 * outside it): from the left panel's left edge to the right panel's right edge, below the anchor.
 * The code doesn't give the class, nor what shows such a view; bounds stays null until one does.
 */
public final class ViewBounds {
    public static ViewBounds bounds;

    public Widget3 leftPanel;
    public Widget3 rightPanel;
    public Widget3 anchor;

    public static boolean isActive() {
        return bounds != null;
    }
}
