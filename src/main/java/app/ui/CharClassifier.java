package app.ui;

import com.ibm.icu.impl.coll.CollationFCD;

/**
 * Whether a char may combine with the one before or after it, as VertexAttributes checks before it
 * normalizes a segment. The code doesn't give the class: icu4j's CollationFCD answers.
 */
public final class CharClassifier {
    private CharClassifier() {
    }

    /** True when the char may have a non-zero trailing combining class. */
    public static boolean isLatinLetter(int c) {
        return CollationFCD.hasTccc(c);
    }

    /** True when the char may have a non-zero leading combining class. */
    public static boolean isCombiningMark(int c) {
        return CollationFCD.hasLccc(c);
    }
}
