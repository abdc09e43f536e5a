package app.ui;

import com.ibm.icu.impl.Normalizer2Impl;

/** Where NormalizerRules writes a decomposed segment, kept in canonical order. The code doesn't give the class: icu4j's ReorderingBuffer does the work. */
public final class RuleOutput {
    public final Normalizer2Impl.ReorderingBuffer buffer;

    public RuleOutput(NormalizerRules rules, StringBuilder dest, int capacity) {
        this.buffer = new Normalizer2Impl.ReorderingBuffer(rules.impl, dest, capacity);
    }
}
