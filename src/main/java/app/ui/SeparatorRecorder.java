package app.ui;

import com.ibm.icu.impl.StaticUnicodeSets;
import com.ibm.icu.text.UnicodeSet;
import java.util.EnumMap;

/**
 * The parse-lenient sets LenientParser reads from the locale data, by key: each recorded pattern
 * becomes a frozen UnicodeSet. The code doesn't give this class: its plainest form from
 * LenientParser (icu4j keeps its own copy private).
 */
public final class SeparatorRecorder {
    public static final EnumMap<StaticUnicodeSets.Key, UnicodeSet> sets = new EnumMap<>(StaticUnicodeSets.Key.class);

    private SeparatorRecorder() {
    }

    public static void record(StaticUnicodeSets.Key key, String pattern) {
        sets.put(key, new UnicodeSet(pattern).freeze());
    }
}
