/*
 * A flag checker, built on a pre-check table with 10, that marks a code point when passing its
 * string through the tertiary service's range table produces different text.
 */
package app.ui;

public final class TextTransformCheck extends FlagChecker {

    public TextTransformCheck(CharTable preCheck) {
        super(preCheck, 10);
    }

    /**
     * A code point is set when the transform changes its text.
     */
    @Override
    public final boolean isSet(int codePoint) {
        RangeTable service = ServiceLocator.getTertiaryInstance().host;
        String string = CodePointMap.stringOf(codePoint);
        StringBuilder sb = new StringBuilder();
        service.transform(string, 0, string.length(), true,
                    new RuleCallback(service, sb, 5));
        if ((Object) sb != string) {
            // A change in length counts as a change by itself, for example one char turning into
            // two; only strings of equal length are compared char by char.
            int len = sb.length();
            if (len != string.length())
                return true;
            for (int i = 0; i < len; ++i) {
                if (sb.charAt(i) != string.charAt(i))
                    return true;
            }
            return false;
        }
        return false;
    }
}
