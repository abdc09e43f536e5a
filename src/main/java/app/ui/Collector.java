package app.ui;

import java.util.Iterator;

/** The longest match a PatternNode found: its length and what it names (null when none). The code doesn't give the class: plainest form from CombinedCurrencyMatcher. */
public final class Collector {
    public int length;
    public Iterator<NamedText> iterator;
}
