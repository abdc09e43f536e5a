/*
 * Kinds of pointer, scroll and key input events.
 */
package app.ui;

public enum PointerEventType {
    touchDown,
    touchUp,
    touchDragged,
    mouseMoved,
    enter,
    exit,
    scrolled,
    keyDown,
    keyUp,
    keyTyped
}
