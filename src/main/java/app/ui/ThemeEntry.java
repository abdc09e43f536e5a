/*
 * Keeps a theme's source, parent node and scoped parameter map, and reads typed parameters from
 * that map. get falls back to the given default when a parameter is missing or of another type,
 * logging a warning only when asked to.
 */
package app.ui;

/**
 * The parameters of a theme. A theme that refers to another (ref="...") reads the other's
 * parameters where it has none of its own.
 */
public abstract class ThemeEntry {
    public final SourceRef source;
    public final ThemeNode parent;
    public final ScopedMap params = new ScopedMap();

    public ThemeEntry(SourceRef source, ThemeNode parent) {
        this.source = source;
        this.parent = parent;
    }

    public final <T> T get(String name, boolean warn, Class<T> type, T defaultValue) {
        Object value = this.params.get(name);
        if (value == null) {
            if (warn) {
                LayoutLoopReporter.LOG.warning("Missing parameter \"" + name + "\" in theme \"" + describe() + "\"");
            }
            return defaultValue;
        }
        // A value of another type counts as missing: asking for an Integer where a String is
        // stored gives defaultValue.
        if (!type.isInstance(value)) {
            if (warn) {
                LayoutLoopReporter.LOG.warning("Parameter \"" + name + "\" in theme \"" + describe() + "\" is a "
                        + value.getClass().getSimpleName() + ", not a " + type.getSimpleName());
            }
            return defaultValue;
        }
        return type.cast(value);
    }

    public final String describe() {
        // Precondition: the entry must be a ThemeNode, or the cast throws ClassCastException.
        return ((ThemeNode) this).qualifiedName(0).toString();
    }
}
