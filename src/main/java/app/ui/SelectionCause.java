package app.ui;

/**
 * Why a list's selection moved: its model changed (EditorBufferListener), a key or the pointer
 * moved it, or the program set it (ComboBox2, under the name SelectionReason). The code names
 * MODEL_CHANGED and SET_SELECTED; the other two are the lists' own causes.
 */
public enum SelectionCause {
    // In the order StateChangeListener counts them by: causes 2, 3 and 5 (a click, a double click,
    // Enter) close a combo box's popup. Nothing emits the double click yet.
    MODEL_CHANGED,
    SET_SELECTED,
    MOUSE,
    MOUSE_DOUBLE_CLICK,
    KEYBOARD,
    KEYBOARD_RETURN
}
