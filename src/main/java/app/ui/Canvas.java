package app.ui;

public interface Canvas {
    /**
     * Limits drawing to the rectangle (toolkit coordinates, y down) within the clip in force,
     * until the matching popClip.
     */
    void pushClip(int x, int y, int width, int height);

    void popClip();
}
