package app.ui;

import com.ibm.icu.impl.UCharacterProperty;
import com.ibm.icu.lang.UProperty;
import com.ibm.icu.text.UnicodeSet;

// claimed by text
/**
 * The Unicode character properties of the ICU code (FlagChecker and its subclasses test them).
 * The data comes from the icu4j artifact on the classpath: this delegates to its property table.
 */
public class CharProps {
    public static final CharProps INSTANCE = new CharProps();

    /** The [start, limit) pairs of Id_Compat_Math_Continue that are not starts (CharRangeMatcher). */
    public static final int[] RANGES = rangePairs(new UnicodeSet().applyIntPropertyValue(UProperty.ID_COMPAT_MATH_CONTINUE, 1)
            .removeAll(new UnicodeSet().applyIntPropertyValue(UProperty.ID_COMPAT_MATH_START, 1)));
    /** The code points of Id_Compat_Math_Start, ascending (CharRangeMatcher). */
    public static final int[] SPECIAL = codePoints(new UnicodeSet().applyIntPropertyValue(UProperty.ID_COMPAT_MATH_START, 1));

    /** ICU's main property trie, LightMap's name for it (numeric type from bit 6 up). */
    public final CharTable.Table lightSource = new CharTable.Table(UCharacterProperty.INSTANCE.m_trie_);

    /** The max-value words of columns 0 and 2 (BitField.extractFieldFromState). */
    public final int state0 = UCharacterProperty.INSTANCE.getMaxValues(0);
    public final int state1 = UCharacterProperty.INSTANCE.getMaxValues(2);

    /** The properties-vector word of column for the code point, as ICU's getAdditional. */
    public int readFlags(int codePoint, int column) {
        return UCharacterProperty.INSTANCE.getAdditional(codePoint, column);
    }

    // the callers' names for readFlags
    public int read(int codePoint, int column) { return readFlags(codePoint, column); }
    public int getBits(int codePoint, int column) { return readFlags(codePoint, column); }
    public int readBits(int codePoint, int column) { return readFlags(codePoint, column); }
    public int lookup(int codePoint, int column) { return readFlags(codePoint, column); }

    /** The main property word of the code point (the code doesn't say which word; the main trie's is the plainest). */
    public int lookup(int codePoint) {
        return UCharacterProperty.INSTANCE.getProperty(codePoint);
    }

    /** The general category of the code point (0 Cn .. 29). */
    public int getType(int codePoint) {
        return UCharacterProperty.INSTANCE.getType(codePoint);
    }

    public int typeOf(int codePoint) { return getType(codePoint); }
    public int category(int codePoint) { return getType(codePoint); }
    public int bitIndex(int codePoint) { return getType(codePoint); }

    /** The set's ranges as [start, limit) pairs. */
    static int[] rangePairs(UnicodeSet set) {
        int[] pairs = new int[set.getRangeCount() * 2];
        for (int i = 0; i < set.getRangeCount(); i++) {
            pairs[2 * i] = set.getRangeStart(i);
            pairs[2 * i + 1] = set.getRangeEnd(i) + 1;
        }
        return pairs;
    }

    static int[] codePoints(UnicodeSet set) {
        int[] out = new int[set.size()];
        int n = 0;
        for (int i = 0; i < set.getRangeCount(); i++) {
            for (int c = set.getRangeStart(i); c <= set.getRangeEnd(i); c++) {
                out[n++] = c;
            }
        }
        return out;
    }
}
