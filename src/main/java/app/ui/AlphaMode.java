/*
 * Two constants, NONE and ALPHA, with no fields or behaviour.
 */
package app.ui;

public enum AlphaMode {
    NONE,
    ALPHA
}
