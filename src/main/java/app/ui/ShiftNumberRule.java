/*
 * Number-format substitution marked by '>' that handles the fractional part of a value. In binary
 * mode it writes and reads that fraction one decimal digit at a time through the rule set.
 * Otherwise it uses the base Substitution logic.
 */
package app.ui;

import java.text.ParsePosition;

public final class ShiftNumberRule extends Substitution {
	public final boolean binaryMode;
	public final boolean spaceSeparated;

	public ShiftNumberRule(int position, RuleSet ruleSet, String description) {
		super(position, ruleSet, description);
		// A ">>" or ">>>" description turns on digit-by-digit mode; only ">>>" omits the spaces
		// between digits.
		if(description.equals(">>") || description.equals(">>>") || ruleSet == this.ruleSet) {
			this.binaryMode = true;
			this.spaceSeparated = !description.equals(">>>");
		} else {
			this.binaryMode = false;
			this.spaceSeparated = true;
			// Outside binary mode a rule set is required and is marked as a fraction set.
			if(this.ruleSet == null) {
				throw new IllegalArgumentException("rule set is missing");
			}

			this.ruleSet.markAsFractionSet();
		}

	}

	@Override
	public final char tokenChar() {
		return '>';
	}

	@Override
	public final double compose(double value, double base) {
		return value + base;
	}

	@Override
	public final double transformDouble(double number) {
		// Keeps only the fraction: 3.25 gives 0.25.
		return number - Math.floor(number);
	}

	@Override
	public final double upperBound(double limit) {
		return 0.0D;
	}

	@Override
	public final long transformLong(long number) {
		// A long has no fractional part, so this is always 0.
		return 0L;
	}

	@Override
	public final void substitute(double number, StringBuilder output, int position, int depth) {
		if(!this.binaryMode) {
			super.substitute(number, output, position, depth);
		} else {
			DigitQuantity digits;
			// The value is held as decimal digits, rounded first if BcdQuantity flags it.
			if((digits = new BcdQuantity(number)).needsRounding) {
				digits.roundExact();
			}

			int padded = 0;
			// Digits go from the lowest magnitude up, each inserted at the same point, so the
			// output reads most significant first. For 0.25, 5 is written, then a space, then 2,
			// giving "2 5".
			int magnitude = digits.lowestMagnitude();
			while(magnitude < 0) {
				if(padded != 0 && this.spaceSeparated) {
					output.insert(position + offset, ' ');
				} else {
					padded = 1;
				}

				this.ruleSet.formatLong(digits.digitAt(magnitude++), output, position + offset, depth);
			}
		}
	}

	@Override
	public final Number doParse(String text, ParsePosition parsePosition, double baseValue, double upperBound, int mode, int options) {
		if(!this.binaryMode) {
			return super.doParse(text, parsePosition, baseValue, 0.0D, mode, options);
		} else {
			// The start index 1 only lets the loop run once. Each pass resets it to 0, and a pass
			// that consumes nothing ends the loop.
			ParsePosition digitPosition = new ParsePosition(1);
			DigitQuantity digits = new BcdQuantity();
			int count = 0;

			while(text.length() > 0 && digitPosition.getIndex() != 0) {
				digitPosition.setIndex(0);
				int digit = this.ruleSet.parseNumber(text, digitPosition, 10.0D, mode, options).intValue();
				if(digitPosition.getIndex() != 0) {
					digits.appendDigit((byte)digit, 0, true);
					++count;
					int index = parsePosition.getIndex();
					parsePosition.setIndex(digitPosition.getIndex() + index);
					text = text.substring(digitPosition.getIndex());

					// Spaces after a digit are skipped and still counted in parsePosition.
					while(text.length() > 0 && text.charAt(0) == ' ') {
						text = text.substring(1);
						parsePosition.setIndex(parsePosition.getIndex() + 1);
					}
				}
			}

			// Shifting by the digit count makes the digits a fraction: "2 5" gives 25, and a shift
			// of -2 gives 0.25, to which the base value is added.
			digits.shiftMagnitude(-count);
			return digits.toDouble() + baseValue;
		}
	}
}
