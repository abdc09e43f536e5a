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
    public final boolean matches(int charVal) {
        // Matches when the masked bits equal expected exactly; bits outside mask are ignored.
        return CharClass.applyMask(charVal, this.mask) == this.expected;
    }

}
