/*
 * The three text decorations a style can carry: none, underline or a line through.
 */
package app.ui;

public enum TextDecoration {
    NONE,
    UNDERLINE,
    LINE_THROUGH
}
