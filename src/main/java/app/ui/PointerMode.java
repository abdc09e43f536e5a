package app.ui;

/**
 * How the PC box window (BoardHost.inputMode) is driven: GameWidget's quick-place click selects in
 * MOUSE mode and does nothing in TOUCH mode (its file names the type InputMode, the name of an
 * unrelated enum). The code doesn't give it; MOUSE is the plainest default.
 */
public enum PointerMode {
    MOUSE,
    TOUCH
}
