package app.ui;

/** Told of each change to a ReplaceableText: at start, oldLength characters became newLength. */
public interface ChangeListener {
    void onTextReplaced(int start, int oldLength, int newLength);
}
