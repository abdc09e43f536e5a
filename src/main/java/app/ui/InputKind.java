/*
 * Lists three kinds of input: click, double click and layout.
 */
package app.ui;

public enum InputKind {
    CLICK, DOUBLE_CLICK, LAYOUT;

    private InputKind() {
    }
}
