/*
 * Matches the ICU approximately-sign set as a token matcher. onMatch records the match start of
 * the text window as the state's count. shouldSkip skips the non-negated matcher whenever the
 * state already has extras.
 */
package app.ui;

public final class ApproximatelySignMatcher extends TokenMatcher {

    public final boolean negated;

    /**
     * Reuses the character class of the static POSITIVE instance, so this constructor can only run
     * once POSITIVE has been built.
     */
    public ApproximatelySignMatcher(String matcherName, boolean negated) {
        super(matcherName, POSITIVE.charClass);
        this.negated = negated;
    }

    // Shared instances
    public static final ApproximatelySignMatcher POSITIVE = new ApproximatelySignMatcher(false);
    public static final ApproximatelySignMatcher NEGATED = new ApproximatelySignMatcher(true);

    public ApproximatelySignMatcher(boolean negated) {
        super(com.ibm.icu.impl.StaticUnicodeSets.Key.APPROXIMATELY_SIGN);
        this.negated = negated;
    }

    @Override
    public final void onMatch(TextWindow context, CopyableState subject) {
        subject.count = context.start;
    }

    @Override
    public final boolean shouldSkip(CopyableState subject) {
        return !this.negated && subject.hasExtras();
    }

    @Override
    public final String toString() {
        return "<ApproximatelySignMatcher>";
    }
}
