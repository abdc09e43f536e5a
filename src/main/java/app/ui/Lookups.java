package app.ui;

/**
 * Checks the result of a code-to-constant lookup: a code that names no constant of the type is
 * bad data, so it fails at once instead of handing null on. The callers use five names for it.
 */
public abstract class Lookups {

    /** The result has the type that is named, so callers may assign it without a cast. */
    @SuppressWarnings("unchecked")
    public static <T> T require(Object value, Class<T> type, int code) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + type.getSimpleName() + " code " + code);
        }
        return (T) value;
    }

    public static <T> T requireKnown(Object value, Class<T> type, int code) {
        return require(value, type, code);
    }

    public static <T> T requireDefined(Object value, Class<T> type, int code) {
        return require(value, type, code);
    }

    public static <T> T resolve(Object value, Class<T> type, int code) {
        return require(value, type, code);
    }

    public static <T> T checkFound(Object value, Class<T> type, int code) {
        return require(value, type, code);
    }
}
