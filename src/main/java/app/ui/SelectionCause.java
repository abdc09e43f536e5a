package app.ui;

/**
 * Why a list's selection moved: its model changed (EditorBufferListener), a key or the pointer
 * moved it, or the program set it (ComboBox2, under the name SelectionReason). The code names
 * MODEL_CHANGED and SET_SELECTED; the other two are the lists' own causes.
 */
public enum SelectionCause {
    MODEL_CHANGED,
    KEYBOARD,
    MOUSE,
    SET_SELECTED
}
