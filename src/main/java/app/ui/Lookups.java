package app.ui;

/**
 * Checks the result of a code-to-constant lookup: a code that names no constant of the type is
 * bad data, so it fails at once instead of handing null on. The callers use five names for it.
 */
public abstract class Lookups {

    public static <T> T require(T value, Class<?> type, int code) {
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + type.getSimpleName() + " code " + code);
        }
        return value;
    }

    public static <T> T requireKnown(T value, Class<?> type, int code) {
        return require(value, type, code);
    }

    public static <T> T requireDefined(T value, Class<?> type, int code) {
        return require(value, type, code);
    }

    public static <T> T resolve(T value, Class<?> type, int code) {
        return require(value, type, code);
    }

    public static <T> T checkFound(T value, Class<?> type, int code) {
        return require(value, type, code);
    }
}
