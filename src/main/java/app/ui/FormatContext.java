package app.ui;

/**
 * What PixelFormat2's static block reads first so that this class is initialized before it. The
 * code names nothing else of it; this is its plainest form from that caller.
 */
public final class FormatContext {
    public static final FormatContext INSTANCE = new FormatContext();
}
