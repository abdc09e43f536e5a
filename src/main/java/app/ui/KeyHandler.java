package app.ui;

/**
 * Takes a key press by its key code (ConsoleKeyListener: libGDX's codes, 66 enter, 19 up, 20 down,
 * 92 page up, 93 page down). The code doesn't give this type; this is its plainest form from that
 * implementer.
 */
public interface KeyHandler {
    void onKey(int keyCode);
}
