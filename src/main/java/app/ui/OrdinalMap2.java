package app.ui;

public abstract class OrdinalMap2 {
    // Switch lookup table indexed by Tier7 index.
    public static final int[] TIER_SWITCH_MAP;

    static {
        int[] i = new int[((Tier7[]) Tier7.ALL_VALUES.clone()).length];
        try {
            i[Tier7.ZERO.index] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        TIER_SWITCH_MAP = i;
    }
}
