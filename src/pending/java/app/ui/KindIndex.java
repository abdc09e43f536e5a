package app.ui;

/**
 * Maps each Kind id to a fixed number from 1 to 3; any id not set stays 0.
 */
public abstract class KindIndex {
    public static final int[] kindOrdinals;

    static {
        kindOrdinals = new int[Kind.values().length];
        // A NoSuchFieldError for a missing constant is swallowed so that class initialisation
        // still completes.
        try {
            kindOrdinals[Kind.KIND_A.id] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kindOrdinals[Kind.KIND_B.id] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kindOrdinals[Kind.KIND_C.id] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
