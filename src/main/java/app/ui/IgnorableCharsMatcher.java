package app.ui;

import com.ibm.icu.impl.StaticUnicodeSets;

/**
 * Skips the characters a number parse ignores (bidi marks, spaces) without recording them in the
 * parse state (ScientificMatcher, CompiledPattern, AffixMatcher). The code doesn't give this class
 * (its callers name it after a render class); its plainest form from the parse matchers beside it:
 * a token matcher over icu4j's ignorable sets that may match again after it consumed input.
 */
public final class IgnorableCharsMatcher extends TokenMatcher implements FlexibleMatcher {
    /** The parse flag for strict ignorables. */
    public static final int STRICT = 0x8000;

    public IgnorableCharsMatcher(StaticUnicodeSets.Key set) {
        super(set);
    }

    /** The strict set with flag 0x8000, else the default one. */
    public static IgnorableCharsMatcher forOptions(int flags) {
        return new IgnorableCharsMatcher((flags & STRICT) != 0
                ? StaticUnicodeSets.Key.STRICT_IGNORABLES : StaticUnicodeSets.Key.DEFAULT_IGNORABLES);
    }

    @Override
    public boolean shouldSkip(CopyableState state) {
        return false;
    }

    /** Ignored characters are consumed but don't move the parse's end. */
    @Override
    public void onMatch(TextWindow window, CopyableState state) {
    }

    @Override
    public String toString() {
        return "<IgnorableCharsMatcher>";
    }
}
