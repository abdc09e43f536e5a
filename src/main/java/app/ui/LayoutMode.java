/*
 * Two layout modes, INLINE and BLOCK, with no fields or behaviour.
 */
package app.ui;

public enum LayoutMode {
    INLINE,
    BLOCK
}
