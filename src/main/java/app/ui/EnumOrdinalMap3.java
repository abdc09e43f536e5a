package app.ui;

/**
 * Maps Tier2 levels to 1, 2, 3 (PokemonData.isOriginMatch); unmapped entries stay 0.
 */
public abstract class EnumOrdinalMap3 {
    public static final int[] TYPE_INDEX;

    static {
        int[] table = TYPE_INDEX = new int[Tier2.VALUES.clone().length];
        // Each entry is guarded on its own, so a Tier2 lacking one constant still fills the
        // others.
        try {
            table[Tier2.NONE.level] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[Tier2.ONE.level] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TYPE_INDEX[Tier2.TWO.level] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
