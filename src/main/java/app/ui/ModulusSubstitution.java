/*
 * Number-format substitution that works on the remainder of a value divided by a divisor. The
 * divisor comes from a RatioFormat's value or from a radix and exponent, and is never allowed to
 * be zero. Only a description of exactly ">>>" keeps a ratio format, which then formats and parses
 * the remainder directly. Otherwise those calls go to the superclass.
 */
package app.ui;

import java.text.ParsePosition;

public final class ModulusSubstitution extends Substitution
{
	public long divisor;
	public final RatioFormat ratioFormat;

	public ModulusSubstitution(int position, RatioFormat divisorSource, RatioFormat format, RuleSet rules, String description)
	{
		super(position, rules, description);
		long divisorValue;
		long checkValue = divisorValue = divisorSource.getValue();
		this.divisor = divisorValue;
		// A zero divisor is refused because a long remainder by zero throws. The message splits
		// the description at position, so position 2 in "x>>y" shows "x> | >y".
		if(checkValue != 0L)
		{
			if(description.equals(">>>"))
			{
				this.ratioFormat = format;
			}
			else
			{
				this.ratioFormat = null;
			}

		}
		else
		{
			throw new IllegalStateException("Substitution with bad divisor (" + this.divisor + ") " + description.substring(0, position) + " | " + description.substring(position));
		}
	}

	@Override
	public final void setDivisorFromParts(int radix, short exponent)
	{
		long divisor = RatioFormat.computeDivisor(radix, exponent);
		this.divisor = divisor;
		// The same zero rule as the constructor, applied to divisors computed from a radix and
		// exponent.
		if(divisor == 0L)
		{
			throw new IllegalStateException("Substitution with bad divisor");
		}
	}

	@Override
	public final boolean equals(Object other)
	{
		if(super.equals(other))
		{
			ModulusSubstitution that = (ModulusSubstitution) other;
			return this.divisor == that.divisor;
		}
		else
		{
			return false;
		}
	}

	@Override
	public final void formatLong(long number, StringBuilder builder, int position, int recursionCount)
	{
		if(this.ratioFormat == null)
		{
			super.formatLong(number, builder, position, recursionCount);
		}
		else
		{
			// Only the remainder is formatted, at the position moved past prefixLength; with
			// divisor 100, 1234 prints as 34.
			this.ratioFormat.formatLong(number % this.divisor, builder, position + this.prefixLength, recursionCount);
		}
	}

	@Override
	public final void formatDouble(double number, StringBuilder builder, int position, int recursionCount)
	{
		if(this.ratioFormat == null)
		{
			super.formatDouble(number, builder, position, recursionCount);
		}
		else
		{
			this.ratioFormat.formatDouble(number % this.divisor, builder, position + this.prefixLength, recursionCount);
		}
	}

	@Override
	public final long remainderOf(long number)
	{
		// Java's remainder keeps the dividend's sign: -7 % 5 is -2.
		return number % this.divisor;
	}

	@Override
	public final double remainderOfDouble(double number)
	{
		return number % this.divisor;
	}

	@Override
	public final Number parseValue(String text, ParsePosition parsePosition, double baseValue, double upperBound, int flags, int recursionCount)
	{
		if(this.ratioFormat == null)
		{
			return super.parseValue(text, parsePosition, baseValue, upperBound, flags, recursionCount);
		}
		else
		{
			Number result = this.ratioFormat.parseNumber(text, parsePosition, false, upperBound, flags, recursionCount);
			int index = parsePosition.getIndex();
			// An index still at 0 counts as no match, and the raw result is returned. Otherwise
			// the parsed remainder is merged into baseValue, and whole numbers come back as a
			// Long.
			if(index != 0)
			{
				result = this.applyInverse(result.doubleValue(), baseValue);
				long convertedLong = (long) result.doubleValue();
				return result.doubleValue() == convertedLong ? (Number) convertedLong : result;
			}
			else
			{
				return result;
			}
		}
	}

	@Override
	public final double applyInverse(double newRuleValue, double oldRuleValue)
	{
		// Swaps the old value's remainder for the new one: old 1234, new 56 and divisor 100 give
		// 1234 - 34 + 56 = 1256.
		return oldRuleValue - oldRuleValue % this.divisor + newRuleValue;
	}

	@Override
	public final double getDivisorAsDouble(double number)
	{
		// The argument is ignored.
		return this.divisor;
	}

	@Override
	public final char getSymbol()
	{
		return '>';
	}
}
