/*
 * Two-value enum, SHORT or LONG, with no extra state.
 */
package app.ui;

public enum LengthMode {
    SHORT,
    LONG;

    private LengthMode() {
    }
}
