/*
 * ValueSource2 that keeps the characters and arguments of a prefix and a suffix AffixBuilder as
 * arrays. valueFor writes the prefix at index 0 of the target builder, adds a gap around the value
 * when strict is set, and writes the suffix after the value. It returns the length it added.
 * toString runs valueFor on a fresh builder and splits the result at the prefix length.
 */
package app.ui;

public class MultiFieldAffixModifier implements ValueSource2 {
    public final char[] prefix;
    public final char[] suffix;
    public final Object[] prefixArgs;
    public final Object[] suffixArgs;
    public final boolean strict;

    /**
     * ignoredFlag has no effect; this delegates to the three-argument constructor.
     */
    public MultiFieldAffixModifier(AffixBuilder prefix, AffixBuilder suffix, boolean isPositive, boolean ignoredFlag) {
        this(prefix, suffix, isPositive);
    }

    public MultiFieldAffixModifier(AffixBuilder prefix, AffixBuilder suffix, boolean isPositive) {
        this.prefix = prefix.toChars();
        this.suffix = suffix.toChars();
        this.prefixArgs = prefix.toArgs();
        this.suffixArgs = suffix.toArgs();
        this.strict = isPositive;
    }

    @Override
    public int valueFor(int value, AffixBuilder sb) {
        int length = sb.measureArgs(0, this.prefix, this.prefixArgs);
        if (this.strict) {
            // The gap spans length to length + value, which is the value's place just after the
            // prefix.
            length += sb.measureGap(length, length + value, "", 0, 0, null);
        }
        // E.g. if the prefix call returns 2 and the value spans 5, the suffix is written at 7. The
        // result adds the suffix and prefix counts but not the value.
        return sb.measureArgs(length + value, this.suffix, this.suffixArgs) + length;
    }

    @Override
    public final int maxValue() {
        // Counts prefix chars, not code points, unlike minValue.
        return this.prefix.length;
    }

    @Override
    public final int minValue() {
        return Character.codePointCount(this.prefix, 0, this.prefix.length) + Character.codePointCount(this.suffix, 0, this.suffix.length);
    }

    @Override
    public final String toString() {
        AffixBuilder sb = new AffixBuilder(0);
        this.valueFor(0, sb);
        int prefixLength = this.prefix.length;
        return String.format("<ConstantMultiFieldModifier prefix:'%s' suffix:'%s'>", sb.subSequence(0, prefixLength), sb.subSequence(prefixLength, sb.length()));
    }
}
