package app.ui;

/**
 * Hands the gestures that a DragController's detector finds to the controller: a pan as its
 * deltas, a zoom as the pointers' first and current distance.
 */
public final class DragGestureAdapter {
    public final DragController controller;

    public DragGestureAdapter(DragController controller) {
        this.controller = controller;
    }

    public boolean pan(float deltaX, float deltaY) {
        this.controller.onPanChanged(deltaX, deltaY);
        return true;
    }

    public boolean zoom(float initialDistance, float distance) {
        this.controller.onZoomChanged(initialDistance, distance);
        return true;
    }
}
