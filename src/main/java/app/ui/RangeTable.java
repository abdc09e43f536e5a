package app.ui;

import com.ibm.icu.impl.ICUBinary;
import com.ibm.icu.impl.Normalizer2Impl;
import com.ibm.icu.text.UnicodeSet;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/**
 * The data of one normalization form, loaded from its ".nrm" file (NormalizerHolder2), that the
 * normalizers (TextSegmenter2, CharSetMatcher, WrapLineProcessor, CompositionService), the
 * character properties and the collation read. The code doesn't give this class, and its callers
 * name its members file by file; the text part is a renamed copy of ICU, so the work is icu4j's
 * Normalizer2Impl over the same data, and the thresholds the callers compare values with are read
 * from the file's indexes. Each caller's name for a member hands on to the first one.
 */
public final class RangeTable {
    /** The data format of a ".nrm" file, "Nrm2". */
    public static final int DATA_FORMAT = 0x4e726d32;

    public Normalizer2Impl impl;
    /** Code points below it have no decomposition; below minLcccCP none has a lead combining class. */
    public int minDecompNoCP, minCompNoMaybeCP, minLcccCP;
    /** Value thresholds: yes-no, no-no, the limit of no-no, maybe-yes, and no-no that is a compose boundary. */
    public int minYesNo, minNoNo, limitNoNo, minMaybeYes, minNoNoCompNoMaybeCC;
    // the callers' names for the thresholds
    public int minLeadCodePoint, minTrailCodePoint, minCode, minCodePoint;
    public int rangeStart, rangeEnd, minNoValue, minMaybeValue, lowLimit, highLimit, start, end;
    /** SlotGate's view of the canonical-iterator data. */
    public final Slots slots = new Slots();

    public RangeTable load(String name) {
        impl = new Normalizer2Impl().load(ICUBinary.getRequiredData(name).duplicate());
        ByteBuffer bytes = ICUBinary.getRequiredData(name).duplicate();
        try {
            ICUBinary.readHeader(bytes, DATA_FORMAT, version -> true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The first index is the byte offset of the trie, just past the indexes.
        int[] indexes = new int[bytes.getInt(bytes.position()) / 4];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = bytes.getInt();
        }
        minDecompNoCP = indexes[Normalizer2Impl.IX_MIN_DECOMP_NO_CP];
        minCompNoMaybeCP = indexes[Normalizer2Impl.IX_MIN_COMP_NO_MAYBE_CP];
        minLcccCP = indexes[Normalizer2Impl.IX_MIN_LCCC_CP];
        minYesNo = indexes[Normalizer2Impl.IX_MIN_YES_NO];
        minNoNo = indexes[Normalizer2Impl.IX_MIN_NO_NO];
        limitNoNo = indexes[Normalizer2Impl.IX_LIMIT_NO_NO];
        minMaybeYes = indexes[Normalizer2Impl.IX_MIN_MAYBE_YES];
        minNoNoCompNoMaybeCC = indexes[Normalizer2Impl.IX_MIN_NO_NO_COMP_NO_MAYBE_CC];
        minLeadCodePoint = minCodePoint = minLcccCP;
        minTrailCodePoint = minDecompNoCP;
        minCode = minCompNoMaybeCP;
        rangeStart = lowLimit = minYesNo;
        rangeEnd = highLimit = minMaybeYes;
        minNoValue = start = minNoNo;
        minMaybeValue = end = minMaybeYes;
        return this;
    }

    /** The value (norm16) of a code point. */
    public int getValue(int c) {
        return impl.getNorm16(c);
    }

    public int lookup(int c) {
        return getValue(c);
    }

    public int indexOf(int c) {
        return getValue(c);
    }

    public int lookupIndex(int c) {
        return getValue(c);
    }

    /** The combining class of a value. */
    public int orderValue(int norm16) {
        return impl.getCC(norm16);
    }

    public int measure(int norm16) {
        return orderValue(norm16);
    }

    /** The lead (high byte) and trail (low byte) combining classes of a code point's decomposition. */
    public int getFlags(int c) {
        return impl.getFCD16(c);
    }

    public int readByte(int c) {
        return getFlags(c);
    }

    public int terrainAt(int c) {
        return getFlags(c);
    }

    public boolean isCandidate(int c) {
        return impl.singleLeadMightHaveNonZeroFCD16(c);
    }

    public boolean isSpecial(int c) {
        return isCandidate(c);
    }

    /** Whether a value starts a decomposition segment: nothing before it reorders with it. */
    public boolean isBoundaryBefore(int norm16) {
        return impl.norm16HasDecompBoundaryBefore(norm16);
    }

    public boolean isBoundary(int norm16) {
        return isBoundaryBefore(norm16);
    }

    public boolean isBoundaryAfter(int norm16) {
        return impl.norm16HasDecompBoundaryAfter(norm16);
    }

    /** Whether a value starts a composition segment (CharSetMatcher). */
    public boolean isCompBoundaryBefore(int norm16) {
        return norm16 < minNoNoCompNoMaybeCC || impl.isAlgorithmicNoNo(norm16);
    }

    /** Whether nothing after a value composes with it (CharSetMatcher, not only-contiguous). */
    public boolean isCompBoundaryAfter(int norm16) {
        return (norm16 & Normalizer2Impl.HAS_COMP_BOUNDARY_AFTER) != 0;
    }

    /** Whether a value composes as itself and has combining class 0. */
    public boolean isPlain(int norm16) {
        return norm16 < minNoNo;
    }

    /** Decomposes text[start, limit) into the callback; with none, returns where the text stops being decomposed. */
    public int process(CharSequence text, int start, int limit, RuleCallback callback) {
        return impl.decompose(text, start, limit, callback == null ? null : callback.buffer());
    }

    public int processRange(CharSequence text, int start, int limit, RuleCallback callback) {
        return process(text, start, limit, callback);
    }

    /** Composes text[start, limit) into the callback; without compose, only tells whether it is composed. */
    public boolean apply(CharSequence text, int start, int limit, boolean compose, RuleCallback callback) {
        return impl.compose(text, start, limit, false, compose, callback.buffer());
    }

    public boolean transform(CharSequence text, int start, int limit, boolean compose, RuleCallback callback) {
        return apply(text, start, limit, compose, callback);
    }

    /** The composed prefix length of text[0, limit) shifted left by one, the low bit set when a maybe was met. */
    public int quickCheck(CharSequence text, int limit, boolean span) {
        return impl.composeQuickCheck(text, 0, limit, false, span);
    }

    /** Brings text[start, limit) into FCD form into the callback; with none, returns where the text stops being FCD. */
    public int scan(CharSequence text, int start, int limit, RuleCallback callback) {
        return impl.makeFCD(text, start, limit, callback == null ? null : callback.buffer());
    }

    public String getDecomposition(int c) {
        return impl.getDecomposition(c);
    }

    /** Adds the code points where the normalization values change (the property starts). */
    public void addValues(UnicodeSetBuilder result) {
        UnicodeSet starts = new UnicodeSet();
        impl.addPropertyStarts(starts);
        copyRanges(starts, result);
    }

    /** Adds the starts of the canonical-iterator data. */
    public void addAllValues(UnicodeSetBuilder result) {
        UnicodeSet starts = new UnicodeSet();
        impl.addCanonIterPropertyStarts(starts);
        copyRanges(starts, result);
    }

    private static void copyRanges(UnicodeSet from, UnicodeSetBuilder to) {
        for (int i = 0; i < from.getRangeCount(); i++) {
            to.addRange(from.getRangeStart(i), from.getRangeEnd(i));
        }
    }

    /** The canonical-iterator data, built on first use. */
    public RangeTable getState() {
        impl.ensureCanonIterData();
        return this;
    }

    /** Whether a code point starts a canonical segment: its index is 0, else -1. */
    public final class Slots {
        public int indexOf(int c) {
            return impl.isCanonSegmentStarter(c) ? 0 : -1;
        }
    }
}
