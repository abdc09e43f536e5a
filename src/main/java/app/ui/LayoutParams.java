package app.ui;

/**
 * A rectangle on a packed page: position and size in pixels (Node, MarginLayout,
 * SpanTreeAllocator). The code doesn't give this class; this is its plainest form.
 */
public final class LayoutParams {
    public int x;
    public int y;
    public int width;
    public int height;
}
