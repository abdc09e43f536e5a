package app.ui;

/**
 * Maps MappedKind ordinals to switch case numbers; unlisted ordinals stay 0, which matches no
 * case.
 */
public abstract class EnumMapping1 {
    public static final int[] ordinalMap;

    // Switch table indexed by ordinal; a missing constant leaves its slot at 0.
    static {
        int[] map = ordinalMap = new int[MappedKind.VALUES.clone().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
