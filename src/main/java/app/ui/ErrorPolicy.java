package app.ui;

/**
 * Whether a failure to load a resource stops the program (PngTileLoader rethrows it) or is logged
 * and the resource stands in blank. The code doesn't give the rule; here an Error in the cause
 * chain (out of memory, a missing native) is fatal, and a file that can't be read or decoded isn't.
 */
public final class ErrorPolicy {
    public static boolean isFatal(NestedIterationException e) {
        for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
            if (cause instanceof Error) {
                return true;
            }
        }
        return false;
    }
}
