package app.ui;

/**
 * Switch lookup table over the constants of {@link MappedKind}.
 */
public abstract class SwitchMap {
    public static final int[] ordinalMap;

    static {
        // Sized to the current constant count of MappedKind, so each ordinal has an entry.
        int[] is = ordinalMap = new int[MappedKind.values().length];
        try {
            // Each entry is guarded separately so a missing constant leaves its slot at 0 without
            // stopping the others.
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[3] = 3;
        } catch (NoSuchFieldError e) {}
    }

    /** SortOrder4's name of ordinalMap. */
    public static final int[] switchMap = ordinalMap;
}
