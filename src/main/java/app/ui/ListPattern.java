package app.ui;

import com.ibm.icu.impl.SimpleFormatterImpl;

/**
 * A locale's list patterns (the listPattern data of ICU's bundles) as MixedUnitFormatter joins a
 * mixed unit's parts with them: start and middle, and the two-item and end patterns that
 * endPattern gives for an item. The code doesn't give the class; the patterns are compiled by
 * icu4j's SimpleFormatterImpl, for exactly two arguments.
 */
public final class ListPattern {
    public static final String DEFAULT_STYLE = "standard";
    public static final ListPatternFactory FACTORY = new ListPatternFactory();

    public final String startPattern;
    public final String middlePattern;
    public final EndPatterns endPattern;
    public final LocaleHolder locale;

    public ListPattern(String two, String start, String middle, String end, LocaleHolder locale) {
        this.startPattern = start;
        this.middlePattern = middle;
        this.endPattern = new EndPatterns(two, end);
        this.locale = locale;
    }

    public static String compilePart(StringBuilder storage, String pattern) {
        return SimpleFormatterImpl.compileToStringMinMaxArguments(pattern, storage, 2, 2);
    }

    /** The two-item and end patterns; the code gives no rule that changes them by the item. */
    public static final class EndPatterns {
        public final String two;
        public final String end;

        public EndPatterns(String two, String end) {
            this.two = two;
            this.end = end;
        }

        public String getTwoPattern(String item) {
            return this.two;
        }

        public String getEndPattern(String item) {
            return this.end;
        }
    }
}
