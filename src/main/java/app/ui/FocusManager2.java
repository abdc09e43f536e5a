package app.ui;

/** The focus rules of CursorUtil (requestFocus, removeFocus, focusStack) under the name most callers use. */
public abstract class FocusManager2 extends CursorUtil {
}
