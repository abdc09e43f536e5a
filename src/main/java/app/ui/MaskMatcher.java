/*
 * Character filter that passes a code point when its ICU integer property, selected by mask,
 * equals expected.
 */
package app.ui;

// Mask Matcher
public final class MaskMatcher implements CharFilter {

    public final int mask;

    public final int expected;

    public MaskMatcher(int mask, int expected) {
        super();
        this.mask = mask;
        this.expected = expected;
    }

    @Override
    public final boolean test(int charVal) {
        return com.ibm.icu.lang.UCharacter.getIntPropertyValue(charVal, this.mask) == this.expected;
    }

}
