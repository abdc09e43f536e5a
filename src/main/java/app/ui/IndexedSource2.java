/*
 * Value source that asks the DigitWidthCalculator to measure its fixed index at the queried
 * position; values are declared to lie between 0 and 999.
 */
package app.ui;

public final class IndexedSource2 implements ValueSource2 {
    public final int index;
    public final DigitWidthCalculator source;

    public IndexedSource2(int index, DigitWidthCalculator source) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final int valueFor(int i, AffixBuilder context) {
        return this.source.measureInt(this.index, i, context);
    }

    @Override
    public final int minValue() {
        return 0;
    }

    @Override
    public final int maxValue() {
        return 999;
    }
}
