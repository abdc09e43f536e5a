package app.ui;

import com.ibm.icu.impl.Normalizer2Impl;

/**
 * The normalization data VertexAttributes reads (the collation data's NFC data): a char's FCD value and
 * the decomposition of a segment. The code doesn't give the class (RuleTable is another thing): icu4j's
 * Normalizer2Impl does the work.
 */
public final class NormalizerRules {
    public final Normalizer2Impl impl;

    public NormalizerRules(Normalizer2Impl impl) {
        this.impl = impl;
    }

    /** The lead and trail combining classes of a code point, packed. */
    public int lookup(int c) {
        return impl.getFCD16(c);
    }

    /** Decomposes text from start to end into output. */
    public void applyRules(CharSequence text, int start, int end, RuleOutput output) {
        impl.decompose(text, start, end, output.buffer);
    }
}
