package app.ui;

/**
 * Maps each DurationUnit index to a fixed number from 1 to 3; any id not set stays 0.
 */
public abstract class KindIndex {
    public static final int[] kindOrdinals;

    static {
        kindOrdinals = new int[DurationUnit.ALL_UNITS.length];
        // A NoSuchFieldError for a missing constant is swallowed so that class initialisation
        // still completes.
        try {
            kindOrdinals[DurationUnit.WEEK.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kindOrdinals[DurationUnit.MONTH.index] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            kindOrdinals[DurationUnit.YEAR.index] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
