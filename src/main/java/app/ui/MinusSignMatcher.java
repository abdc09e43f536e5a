/*
 * Token matcher for ICU's minus-sign character set that, on a match, sets bit 0 of the state's
 * flags and stores the input window's start in count.
 */
package app.ui;

public final class MinusSignMatcher extends TokenMatcher {
    public static final MinusSignMatcher PLAIN = new MinusSignMatcher(false);
    public static final MinusSignMatcher NEGATED = new MinusSignMatcher(true);
    public final boolean negated;

    public MinusSignMatcher(String symbolString, boolean negated) {
        // Reuses PLAIN's character class, so PLAIN must already be built before this constructor
        // is used.
        super(symbolString, PLAIN.charClass);
        this.negated = negated;
    }

    public MinusSignMatcher(boolean negated) {
        super(com.ibm.icu.impl.StaticUnicodeSets.Key.MINUS_SIGN);
        this.negated = negated;
    }

    @Override
    public final boolean shouldSkip(CopyableState state) {
        // The negated instance never skips; the plain one skips once the state has extras.
        return !this.negated && state.hasExtras();
    }

    @Override
    public final void onMatch(TextWindow input, CopyableState state) {
        state.flags |= 1;
        state.count = input.start;
    }

    @Override
    public final String toString() {
        return "<MinusSignMatcher>";
    }

}
