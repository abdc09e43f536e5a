package app.ui;

/** What a PatternNode match leaves: the matched length, and whether the text ran out inside a name. The code doesn't give the class: plainest form from CombinedCurrencyMatcher. */
public final class MatchResult {
    public int length;
    public boolean found;
}
