package app.ui;

/**
 * A span of TextEncoder's text that holds one value: its kind, its style, the value's index, and
 * where it ends. The code doesn't give this class; its plainest form from that caller.
 */
public final class Annotation {
    public Object kind;
    public Object style;
    public int index;
    public int length;
    public int end;
}
