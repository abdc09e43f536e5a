/*
 * Callback contract for touch gestures: single-pointer events by position, fling and scroll
 * deltas, a two-pointer gesture given by both pointers' start and current positions, and reset and
 * cancel.
 */
package app.ui;

public interface GestureListener2 {

    void reset();

    boolean onDown(float x, float y);

    boolean onMove(float x, float y);

    boolean onPointer(int pointer, float x, float y);

    boolean onFling(float x, float y, float velocityX, float velocityY);

    boolean onScroll(float deltaX, float deltaY);

    boolean onLongPress(float x, float y);

    boolean onGesture(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

    void onCancel();
}
