package app.ui;

/**
 * A theme as a widget reads it in Widget3.readState: named parameters of the theme and of the
 * themes it refers to.
 */
public interface UpdateHook {
    /** The parameter's value, or defaultValue when it is missing or of another type. */
    <T> T get(String name, boolean warn, Class<T> type, T defaultValue);

    /** SpriteLabel's name for get. */
    default <T> T lookup(String name, boolean warn, Class<T> type, T defaultValue) {
        return get(name, warn, type, defaultValue);
    }
}
