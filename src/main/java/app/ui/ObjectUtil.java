package app.ui;

import java.util.Objects;

/** Null-safe comparison that ItemSlotWidget3 names; the code doesn't give it: Objects.equals. */
public final class ObjectUtil {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
