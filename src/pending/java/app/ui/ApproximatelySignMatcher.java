package app.ui;

/**
 * Matcher on a subject's approximate flag.
 */
public final class ApproximatelySignMatcher extends BaseMatcher {

    public final boolean negated;

    public ApproximatelySignMatcher(String matcherName, boolean negated) {
        // This reads POSITIVE.type, so it must not run before POSITIVE has been initialised.
        super(matcherName, POSITIVE.type);
        this.negated = negated;
    }

    // Shared instances
    public static final ApproximatelySignMatcher POSITIVE = new ApproximatelySignMatcher(false);
    public static final ApproximatelySignMatcher NEGATED = new ApproximatelySignMatcher(true);

    public ApproximatelySignMatcher(boolean negated) {
        super(MatcherType.APPROXIMATELY_SIGN);
        this.negated = negated;
    }

    @Override
    public final void applyState(Context context, Subject subject) {
        subject.matchPosition = context.position;
    }

    @Override
    public final boolean matches(Subject subject) {
        // With negated set this always returns false; it does not invert the result.
        return !this.negated && subject.isApproximate();
    }

    @Override
    public final String toString() {
        return "<ApproximatelySignMatcher>";
    }
}
