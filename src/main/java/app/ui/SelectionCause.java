package app.ui;

/**
 * Why a SuggestionList's selection moved: its model changed (EditorBufferListener), a key or the
 * pointer moved it. The code names MODEL_CHANGED; the other two are the list's own causes.
 */
public enum SelectionCause {
    MODEL_CHANGED,
    KEYBOARD,
    MOUSE
}
