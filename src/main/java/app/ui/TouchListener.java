/*
 * Callbacks for touch down, touch up and drag on a DragSlot.
 */
package app.ui;

public interface TouchListener {

    void onTouchDown(final DragSlot renderer, final Event2 evt);

    void onTouchUp(final DragSlot renderer, final Event2 evt);

    void onTouchDragged(final DragSlot renderer, final Event2 evt);

}
