package app.ui;

/** Type checks ColumnSpec makes. The code doesn't give this class: its plainest form from ColumnSpec. */
public final class TypeUtil {
    private TypeUtil() {
    }

    /** Whether a value of type from can be stored as type to. */
    public static boolean isAssignable(Class to, Class from) {
        return from != null && to.isAssignableFrom(from);
    }
}
