package app.ui;

/**
 * Stand-in: the number skeleton writer that LocalizedNumberFormat stores a formatter's settings with
 * isn't in the program (no served package writes the project's settings), so every formatter is stored
 * as the empty skeleton, the default settings; HostRegistry reads it back.
 */
public final class PathUtil {
    private PathUtil() {
    }

    public static String encode(UnitOption settings) {
        return "";
    }
}
