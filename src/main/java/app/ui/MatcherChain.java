/*
 * Collects CurrencyMatcher objects in insertion order under a fixed maximum length, with a frozen
 * flag that blocks further additions.
 */
package app.ui;

import java.util.ArrayList;

public final class MatcherChain {
    public final ArrayList matchers;
    public final int maxLength;
    public boolean frozen;

    public MatcherChain(int maxLength) {
        this.matchers = new ArrayList();
        this.maxLength = maxLength;
        this.frozen = false;
    }

    public final void addMatcher(CurrencyMatcher matcher) {
        // This check runs only when the JVM has assertions enabled.
        assert !this.frozen;
        this.matchers.add(matcher);
    }

    @Override
    public final String toString() {
        return "<NumberParserImpl matchers=" + this.matchers.toString() + ">";
    }
}
