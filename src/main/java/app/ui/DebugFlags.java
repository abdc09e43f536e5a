package app.ui;

/**
 * Holds global debug switches only.
 */
public final class DebugFlags {
    // global debug toggle
    public static boolean debugEnabled = false;

    /** BitmapTextureLoader's test of debugEnabled. */
    public static boolean isEnabled() {
        return debugEnabled;
    }
}
