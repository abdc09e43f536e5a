package app.ui;

import com.ibm.icu.impl.CharacterPropertiesImpl;
import com.ibm.icu.impl.Trie2_16;
import com.ibm.icu.impl.UCharacterProperty;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;
import com.ibm.icu.text.UnicodeSet;
import java.lang.reflect.Method;

// claimed by text
/**
 * The callers' other name for the character property table, CharProps (ICU's property table, whose
 * data comes from the icu4j artifact). The code doesn't give this class: it holds what its
 * callers read, delegating to icu4j.
 */
public final class CharTable extends CharProps {
    public static final CharTable INSTANCE = new CharTable();
    public static final CharTable instance = INSTANCE, DEFAULT = INSTANCE, TABLE = INSTANCE;

    /** General-category bits of Zs, Zl and Zp, which the graph tests leave out with Cn, Cc and Cs. */
    public static final int MASK = 0x7000, extraMask = 0x7000;
    /** The [start, limit) pairs of Modifier_Combining_Mark (RangeFilter, source 19). */
    public static final int[] ranges = rangePairs(new UnicodeSet().applyIntPropertyValue(UProperty.MODIFIER_COMBINING_MARK, 1));
    /** Hangul_Syllable_Type by Grapheme_Cluster_Break value (DensityLookup reads GCB from bits 5-9). */
    public static final int[] VALUES = hangulTypes();
    /** The code doesn't give the encoded identifier types; the plainest is each type's own number. */
    public static final int[] CATEGORY_CODES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    /** ICU's main property trie (numeric type and value from bit 6 up, category below). */
    public final Table trie = new Table(UCharacterProperty.INSTANCE.m_trie_), digitTable = trie;
    /** The script-extensions lists that CodepointFilter walks. */
    public final char[] data = UCharacterProperty.INSTANCE.m_scriptExtensions_;
    /** Blocks by code point >> 4 (CodePointTrieIndex), and the highest block value. */
    public final BlockIndex blockIndex = new BlockIndex();
    public final int packedValue = UCharacter.getIntPropertyMaxValue(UProperty.BLOCK);
    public final BinaryProp[] binaryProps = new BinaryProp[UProperty.BINARY_LIMIT];
    public final IntProp[] intProps = new IntProp[UProperty.INT_LIMIT - UProperty.INT_START];

    CharTable() {
        for (int i = 0; i < binaryProps.length; i++) binaryProps[i] = new BinaryProp(i);
        for (int i = 0; i < intProps.length; i++) intProps[i] = new IntProp(UProperty.INT_START + i);
    }

    /** The bidi properties' max-values word (slot 15) that RegisterBitReader reads; packed from icu4j's maxima. */
    public final Indexes bank = new Indexes();

    public static final class Indexes {
        public final int[] values = new int[16];
        Indexes() {
            values[15] = UCharacter.getIntPropertyMaxValue(UProperty.BIDI_CLASS)
                    | UCharacter.getIntPropertyMaxValue(UProperty.JOINING_TYPE) << 5
                    | UCharacter.getIntPropertyMaxValue(UProperty.BIDI_PAIRED_BRACKET_TYPE) << 8
                    | UCharacter.getIntPropertyMaxValue(UProperty.JOINING_GROUP) << 16;
        }
    }

    public static final class Table {
        public final Trie2_16 trie;
        Table(Trie2_16 trie) { this.trie = trie; }
        public int get(int c) { return trie.get(c); }
        public int getValue(int c) { return trie.get(c); }
        public int lightAt(int c) { return trie.get(c); }
    }

    public static final class BlockIndex {
        public int lookup(int index) { return UCharacter.getIntPropertyValue(index << 4, UProperty.BLOCK); }
    }

    public static final class BinaryProp {
        public final int which;
        BinaryProp(int which) { this.which = which; }
        public boolean contains(int c) { return UCharacter.hasBinaryProperty(c, which); }
    }

    public static final class IntProp {
        public final int which;
        IntProp(int which) { this.which = which; }
        public int getValue(int c) { return UCharacter.getIntPropertyValue(c, which); }
        public int getMaxValue(int property) { return UCharacter.getIntPropertyMaxValue(property); }
    }

    static int[] hangulTypes() {
        int[] values = new int[10];
        values[UCharacter.GraphemeClusterBreak.L] = UCharacter.HangulSyllableType.LEADING_JAMO;
        values[UCharacter.GraphemeClusterBreak.V] = UCharacter.HangulSyllableType.VOWEL_JAMO;
        values[UCharacter.GraphemeClusterBreak.T] = UCharacter.HangulSyllableType.TRAILING_JAMO;
        values[UCharacter.GraphemeClusterBreak.LV] = UCharacter.HangulSyllableType.LV_SYLLABLE;
        values[UCharacter.GraphemeClusterBreak.LVT] = UCharacter.HangulSyllableType.LVT_SYLLABLE;
        return values;
    }

    /** The inclusions source of a property (ICU keeps it package-private, so it is read reflectively). */
    public int getIndex(int property) {
        try {
            Method m = UCharacterProperty.class.getDeclaredMethod("getSource", int.class);
            m.setAccessible(true);
            return (Integer) m.invoke(UCharacterProperty.INSTANCE, property);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void addAll(UnicodeSet from, UnicodeSetBuilder to) {
        for (int i = 0; i < from.getRangeCount(); i++) to.addRange(from.getRangeStart(i), from.getRangeEnd(i));
    }

    /** Starts of the main trie's ranges (source 1). */
    public void addLetters(UnicodeSetBuilder result) { addAll(UCharacterProperty.INSTANCE.addPropertyStarts(new UnicodeSet()), result); }

    /** Starts of the properties vectors' ranges (source 2). */
    public void addDigits(UnicodeSetBuilder result) {
        UnicodeSet set = new UnicodeSet();
        UCharacterProperty.INSTANCE.upropsvec_addPropertyStarts(set);
        addAll(set, result);
    }

    /** Starts of the block ranges (source 18). */
    public void addSymbols(UnicodeSetBuilder result) {
        UnicodeSet set = new UnicodeSet();
        UCharacterProperty.INSTANCE.ublock_addPropertyStarts(set);
        addAll(set, result);
    }

    /** Layout sources 12..14: Indic positional, Indic syllabic category, vertical orientation. */
    public static void addGroup(int src, UnicodeSetBuilder result) {
        addAll(CharacterPropertiesImpl.getInclusionsForProperty(src == 12 ? UProperty.INDIC_POSITIONAL_CATEGORY
                : src == 13 ? UProperty.INDIC_SYLLABIC_CATEGORY : UProperty.VERTICAL_ORIENTATION), result);
    }

    /** Source 17: the Id_Compat_Math properties. */
    public static void addMarks(UnicodeSetBuilder result) {
        addAll(CharacterPropertiesImpl.getInclusionsForProperty(UProperty.ID_COMPAT_MATH_CONTINUE), result);
    }

    /** Source 19: Modifier_Combining_Mark. */
    public static void addSpaces(UnicodeSetBuilder result) {
        addAll(CharacterPropertiesImpl.getInclusionsForProperty(UProperty.MODIFIER_COMBINING_MARK), result);
    }
}
