package app.ui;

import com.ibm.icu.impl.coll.CollationData;
import com.ibm.icu.impl.coll.CollationRoot;

/**
 * The collation data the collator reads (ModelState, LookupTables, StateCopyHolder, CollationTable,
 * PatternMatcher2): the root collation, which icu4j holds. The code doesn't give the class and has no
 * reader for the data, so its members hand on to icu4j's root CollationData where icu4j makes them
 * public. Part stand-in: icu4j keeps the fast Latin header, the script group starts, the reordering
 * ranges and the context strings private, so those answer as absent (limits null: no fast Latin table;
 * slotOf 0: no group; collectRanges: no ranges; data empty). The root has no base data (subTable null).
 */
public final class GlyphState {
    public final CollationData source;
    /** The fast Latin table's header; null: absent (icu4j keeps it private). */
    public char[] limits;
    /** The fast Latin table. */
    public char[] charClasses;
    /** The first primary of each script group, by the slot slotOf gives; absent. */
    public char[] slotValues;
    /** The data this tailors; the root tailors nothing. */
    public GlyphState subTable;
    /** The value of each code point. */
    public final GlyphMap charMap;
    /** The normalization data the iterators decompose with. */
    public final NormalizerRules ruleTable;
    /** The context strings (contractions, prefixes), longs and values that values point into; absent. */
    public String data = "";
    public long[] longs = new long[0];
    public int[] bytes = new int[0];

    public GlyphState(CollationData source) {
        this.source = source;
        this.charClasses = source.fastLatinTable;
        this.charMap = new GlyphMap(source);
        this.ruleTable = new NormalizerRules(source.nfcImpl);
    }

    /** The root collation's data. */
    public static GlyphState root() {
        return new GlyphState(CollationRoot.getData());
    }

    /** The slot of a script or group code in slotValues; 0: none. */
    public int slotOf(int code) {
        return 0;
    }

    /** Adds the primary ranges that reordering by these codes moves; absent, so none. */
    public void collectRanges(int[] codes, boolean latinMustMove, IntStack ranges) {
    }

    /** The last primary weight of a script group (space, punctuation, symbol, currency). */
    public long allocate(int group) {
        return source.getLastPrimaryForGroup(group);
    }

    /** The index in data where a value's context strings start. */
    public int indexFor(int index) {
        return index;
    }

    /** The value stored at an index of data, in two chars. */
    public int valueAt(int index) {
        return (data.charAt(index) << 16) | data.charAt(index + 1);
    }

    /** The value a special value points to; without the private tables, the value itself. */
    public int remap(int value) {
        return value;
    }

    public int mapGlyph(int value) {
        return value;
    }
}
