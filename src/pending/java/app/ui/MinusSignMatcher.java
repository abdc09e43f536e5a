package app.ui;

public final class MinusSignMatcher extends BaseSymbolMatcher {
    public static final MinusSignMatcher PLAIN = new MinusSignMatcher(false);
    public static final MinusSignMatcher NEGATED = new MinusSignMatcher(true);
    public final boolean negated;

    public MinusSignMatcher(String symbolString, boolean negated) {
        // Reuses the symbol set of PLAIN, so PLAIN must be initialised before this constructor
        // runs.
        super(symbolString, PLAIN.symbolSet);
        this.negated = negated;
    }

    public MinusSignMatcher(boolean negated) {
        super(SymbolKey.MINUS_SIGN);
        this.negated = negated;
    }

    @Override
    public final boolean matches(State state) {
        return !this.negated && state.atEnd();
    }

    @Override
    public final void apply(Input input, State state) {
        // Sets bit 0 of the flags and records the current input position.
        state.flags |= 1;
        state.mark = input.index;
    }

    @Override
    public final String toString() {
        return "<MinusSignMatcher>";
    }

}
