package app.ui;

/**
 * Filter on two flags of an entry, selected by mode: 0 requires flag A, 1 requires
 * both flags, 2 requires flag A without flag B, 3 requires no flag A; any other mode
 * accepts every entry. A {@code null} entry never matches.
 */
public final class ModeFilter extends FlagMatcherBase {
    /**
     * Creates a new filter.
     * @param mode Mode.
     */
    public ModeFilter(byte mode) {
        // The first argument is fixed at 8 for every instance; only the mode varies.
        super((byte) 8, mode);
    }

    @Override
    public boolean matches(PokemonData data, Definition category) {
        // Null is rejected before the mode switch, so even the accept-all default returns false
        // for it.
        if (data == null)
            return false;
        switch (mode) {
            case 0: return data.isFlagA();
            case 1: return data.isFlagA() && data.isFlagB();
            case 2: return data.isFlagA() && !data.isFlagB();
            case 3: return !data.isFlagA();
            default: return true;
        }
    }
}
