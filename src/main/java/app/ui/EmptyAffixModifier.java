/*
 * Shared ValueSource2 with an empty prefix and suffix. valueFor adds the results of measuring ""
 * at n and at 0, maxValue is 0, and minValue counts the code points of two empty strings.
 */
package app.ui;

public final class EmptyAffixModifier implements ValueSource2 {
    public static final EmptyAffixModifier EMPTY = new EmptyAffixModifier();

    @Override
    public final int valueFor(int n, AffixBuilder sb) {
        int n3 = sb.measure(n, "", null);
        return sb.measure(0, "", null) + n3;
    }

    @Override
    public final int maxValue() {
        return 0;
    }

    @Override
    public final int minValue() {
        return "".codePointCount(0, 0) + "".codePointCount(0, 0);
    }

    @Override
    public final String toString() {
        return String.format("<ConstantAffixModifier prefix:'%s' suffix:'%s'>", "", "");
    }
}
