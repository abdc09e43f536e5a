package app.ui;

/**
 * GestureListener2 under the names TouchHandler gives its callbacks: what the gesture detector
 * calls (InputProcessorBase: onScroll with the pinch distances is zoom, onGesture is pinch;
 * SwipeInputHandler: onPointer is the fling, onFling the pan) goes to them. The code doesn't
 * give this interface; onDown (a new touch) ending a pan and onMove (DragTouchHandler's tap on
 * the map) being the tap are read from those callers.
 */
public interface GestureHandler extends GestureListener2 {
    boolean fling(int pointer, float velocityX, float velocityY);

    boolean pan(float x, float y, float deltaX, float deltaY);

    boolean panStop(float x, float y);

    boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

    boolean zoom(float initialDistance, float distance);

    boolean tap(float x, float y);

    boolean longPress(float x, float y);

    void pinchStop();

    @Override
    default boolean onDown(float x, float y) {
        return panStop(x, y);
    }

    @Override
    default boolean onMove(float x, float y) {
        return tap(x, y);
    }

    @Override
    default boolean onPointer(int pointer, float velocityX, float velocityY) {
        return fling(pointer, velocityX, velocityY);
    }

    @Override
    default boolean onFling(float x, float y, float deltaX, float deltaY) {
        return pan(x, y, deltaX, deltaY);
    }

    @Override
    default boolean onScroll(float initialDistance, float distance) {
        return zoom(initialDistance, distance);
    }

    @Override
    default boolean onLongPress(float x, float y) {
        return longPress(x, y);
    }

    @Override
    default boolean onGesture(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return pinch(initialPointer1, initialPointer2, pointer1, pointer2);
    }

    @Override
    default void onCancel() {
        pinchStop();
    }
}
