package app.ui;

import com.ibm.icu.impl.coll.CollationData;

/** The value of each code point in collation data (GlyphState.charMap). The code doesn't give the class: icu4j's CollationData gives the values. */
public final class GlyphMap {
    public final CollationData source;

    public GlyphMap(CollationData source) {
        this.source = source;
    }

    public int glyphIndex(int codePoint) {
        return source.getCE32(codePoint);
    }
}
