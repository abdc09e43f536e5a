/*
 * Accepts a code point when the version recorded for it in CharTable is at or below the reference
 * version. Code points with no recorded version are rejected.
 */
package app.ui;

public final class CodePointFilter implements CharFilter
{
    public final Version reference;
    
    public CodePointFilter(final Version reference) {
        this.reference = reference;
    }
    
    @Override
    public final boolean test(final int n) {
        // 1114111 is U+10FFFF, the highest Unicode code point.
        if (n < 0 || n > 1114111) {
            throw new IllegalArgumentException("Codepoint out of bounds");
        }
        // The top byte of the table entry is split into a major part from its upper six bits and a
        // minor part from its low two bits.
        final int n2 = CharTable.INSTANCE.lookup(n, 0) >>> 24;
        final Version version = Version.of(n2 >> 2, n2 & 0x3, 0, 0);
        if (!Utils.same(version, UnicodeSetBuilder.NO_VERSION)) {
            // compare packed versions: high bits first, then the lowest bit
            int n3;
            // Shifting right unsigned first keeps both operands non-negative, so the subtraction
            // cannot overflow, and the low bit only breaks ties.
            if ((n3 = (version.packed >>> 1) - (this.reference.packed >>> 1)) == 0) {
                n3 = (version.packed & 1) - (this.reference.packed & 1);
            }
            if (n3 <= 0) {
                return true;
            }
        }
        return false;
    }
}
