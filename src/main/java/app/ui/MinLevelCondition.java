package app.ui;

/** {@link FlagMatcherBase Flag matcher} that matches when the data's {@code formNumber} is at least {@code threshold}. */
public final class MinLevelCondition extends FlagMatcherBase {
    public MinLevelCondition(byte minLevel) { super((byte) 3, minLevel); }

    /**
     * A null data object never matches. The check is inclusive, so a value equal to the threshold
     * matches.
     */
    @Override public boolean matches(PokemonData d, Definition defn) {
        return d != null && d.formNumber >= threshold;
    }
}
