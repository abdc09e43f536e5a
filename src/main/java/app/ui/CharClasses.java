package app.ui;

import com.ibm.icu.impl.StaticUnicodeSets;
import com.ibm.icu.text.UnicodeSet;

/** TokenMatcher's char classes: icu4j's static sets by key, as the project's UnicodeSetBuilder. The code doesn't give it. */
public final class CharClasses {
    public static UnicodeSetBuilder fromSpec(StaticUnicodeSets.Key spec) {
        UnicodeSet set = StaticUnicodeSets.get(spec);
        UnicodeSetBuilder result = new UnicodeSetBuilder();
        for (int i = 0; i < set.getRangeCount(); i++) {
            result.addRange(set.getRangeStart(i), set.getRangeEnd(i));
        }
        return result;
    }
}
