package app.ui;

/**
 * AffixMatcher's checks on an affix pattern. The code doesn't give the class: plainest form from that
 * caller; icu4j's AffixUtils splits the pattern into tokens.
 */
public final class AffixText {
    private AffixText() {
    }

    /** True when every token is a symbol or an ignorable code point (a null pattern has none). */
    public static boolean onlyContains(String pattern, UnicodeSetBuilder ignorables) {
        if (pattern == null) {
            return true;
        }
        final boolean[] only = {true};
        com.ibm.icu.impl.number.AffixUtils.iterateWithConsumer(pattern, token -> {
            if (token >= 0 && !ignorables.contains(token)) {
                only[0] = false;
            }
        });
        return only[0];
    }

    /** True when the pattern holds the symbol of the type (-1 minus sign, -2 plus sign, ...). */
    public static boolean containsType(int type, String pattern) {
        return pattern != null && Strings.matches(type, pattern);
    }
}
