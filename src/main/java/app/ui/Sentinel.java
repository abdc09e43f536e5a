package app.ui;

/**
 * Marker instances that are only told apart by identity, so they are compared with ==.
 */
public final class Sentinel {
    public static final Sentinel EMPTY = new Sentinel();
    public static final Sentinel DEFAULT = new Sentinel();
    public static final Sentinel FALLBACK = new Sentinel();
    /** Past the last char of a formatted number (FormatFieldUtil). */
    public static final Sentinel END = new Sentinel();
}
