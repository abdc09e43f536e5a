package app.ui;

/** The text a PatternNode is matched against, from an offset. The code doesn't give the class: plainest form from CombinedCurrencyMatcher. */
public final class Acceptor {
    public final int offset;
    public final CharSequence text;
    public final boolean ignoreCase;

    public Acceptor(int offset, CharSequence text, boolean ignoreCase) {
        this.offset = offset;
        this.text = text;
        this.ignoreCase = ignoreCase;
    }
}
