/*
 * Holds two decimal bounds, which the constructor requires to show the same number of visible
 * decimals when checked with argument 5, and prints them as "lower~upper" or just "lower".
 */
package app.ui;

public final class NumberRange
{
	public final DecimalValue lowerBound;
	public final DecimalValue upperBound;

	public NumberRange(DecimalValue lower, DecimalValue upper) {
		if (lower.visibleDecimals(5) == upper.visibleDecimals(5)) {
			this.lowerBound = lower;
			this.upperBound = upper;
		} else {
			throw new IllegalArgumentException(
					"Ranges must have the same number of visible decimals: " + lower + "~" + upper);
		}
	}

	@Override
	public final String toString() {
		String lowerText = this.lowerBound.format();
		String upperText;
		DecimalValue upper;
		// This compares references, so only the very same object, not an equal value, prints as a
		// single number.
		if ((upper = this.upperBound) != this.lowerBound) {
			upperText = "~" + upper.format();
		} else {
			upperText = "";
		}

		return lowerText + upperText;
	}
}
