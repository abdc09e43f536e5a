/*
 * Holds a number split into sign, magnitude, integer part and fraction digits at a given scale.
 * The double constructor derives the scale with countDecimalPlaces and the digits with
 * fractionPart, and the main constructor strips trailing zeros to get the reduced scale. sample
 * picks one part by operand index.
 */
package app.ui;

import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

public final class DecimalValue extends Number implements Comparable, ValueSource {
	private static final long serialVersionUID = -4756200506571685661L;
	public final double value;
	public final int scale;
	/**
	 * Integer part of value, capped at 10^18 so the long cast cannot overflow.
	 */
	public final long wholePart;
	public final boolean negative;
	/**
	 * Fraction digits as an integer, e.g. 14 for 3.14 at scale 2.
	 */
	public final long unscaled;
	public final int reducedScale;
	public final long stripped;
	/**
	 * Every constructor sets this to 0, so the power-of-ten factors elsewhere equal 1.
	 */
	public final int exponent;
	
	/**
	 * Returns the first n fraction digits of |a| as an integer, rounding at the last digit: n=2,
	 * a=-3.14159 gives round(314.159)=314, and 314 % 100 = 14; n=0 gives 0.
	 */
	public static int fractionPart(final int n, double a) {
		if (n != 0) {
			if (a < 0.0) {
				a = -a;
			}
			final int n2 = (int) Math.pow(10.0, n);
			return (int) (Math.round(a * n2) % n2);
		}
		return 0;
	}
	
	public DecimalValue(final int n, final double n2, final long n3) {
		this(n, n2, n3, null);
	}
	
	public DecimalValue(final int scale, double a, long unscaled, final Object o) {
		this(scale, a, unscaled, 0);
	}
	
	/** The number with as many visible decimals as it has: 2.5 has one, 3.0 none. */
	public DecimalValue(final double n) {
		this(countDecimalPlaces(n), n, fractionPart(countDecimalPlaces(n), n));
	}
	
	public DecimalValue(final int n, final double n2, long n3, final int n4) {
		this.negative = (n2 < 0.0);
		double value;
		if (this.negative) {
			value = -n2;
		} else {
			value = n2;
		}
		this.value = value;
		this.scale = n;
		this.unscaled = n3;
		long n5;
		if (value > 1.0E18) {
			n5 = 1000000000000000000L;
		} else {
			n5 = (long) value;
		}
		this.wholePart = n5;
		this.exponent = 0;
		// Zero digits give 0 for both stripped and reducedScale, and are handled first because the
		// division loop would never end on 0; otherwise each trailing zero lowers the scale by
		// one: scale 3 with 250 gives stripped 25 and reducedScale 2.
		if (n3 == 0L) {
			n3 = 0L;
			this.reducedScale = 0;
		} else {
			int reducedScale = n;
			n5 = n3;
			while (n5 % 10L == 0L) {
				n5 /= 10L;
				--reducedScale;
			}
			n3 = n5;
			this.reducedScale = reducedScale;
		}
		this.stripped = n3;
		final double n6 = Math.pow(10.0, n);
	}
	
	@Override
	public final boolean equals(final Object o) {
		return o != null && (o == this || (o instanceof DecimalValue && this.value == ((DecimalValue) o).value && this.scale == ((DecimalValue) o).scale
				&& this.unscaled == ((DecimalValue) o).unscaled && this.exponent == ((DecimalValue) o).exponent));
	}
	
	@Override
	public final int hashCode() {
		return (int) (this.unscaled + (this.scale + (int) (this.value * 37.0)) * 37);
	}
	
	@Override
	public final String toString() {
		// Locale.ROOT keeps '.' as separator; the magnitude prints with exactly scale decimals,
		// e.g. 3.1 at scale 2 prints 3.10.
		final String format = String.format(Locale.ROOT, "%." + this.scale + "f", this.value);
		final int exponent;
		if ((exponent = this.exponent) != 0) {
			return format + "e" + exponent;
		}
		return format;
	}
	
	@Override
	public final int intValue() {
		return (int) this.longValue();
	}
	
	@Override
	public final long longValue() {
		final int exponent;
		if ((exponent = this.exponent) == 0) {
			return this.wholePart;
		}
		return (long) (Math.pow(10.0, exponent) * this.wholePart);
	}
	
	@Override
	public final float floatValue() {
		return (float) this.doubleValue();
	}
	
	@Override
	public final double doubleValue() {
		double n;
		if (this.negative) {
			n = -this.value;
		} else {
			n = this.value;
		}
		return Math.pow(10.0, this.exponent) * n;
	}
	
	@Override
	public final boolean isActive() {
		return Double.isNaN(this.value);
	}
	
	@Override
	public final boolean isFinished() {
		return Double.isInfinite(this.value);
	}
	
	@Override
	public final int compareTo(final Object o) {
		final DecimalValue decimalValue = (DecimalValue) o;
		// Different exponents compare by double value; otherwise ties fall through integer part,
		// magnitude, scale and digits in turn, so 2.5 at scale 1 sorts before 2.50 at scale 2.
		return (this.exponent != decimalValue.exponent) ? ((this.doubleValue() < decimalValue.doubleValue()) ? -1 : 1)
				: ((this.wholePart != decimalValue.wholePart) ? ((this.wholePart < decimalValue.wholePart) ? -1 : 1)
						: ((this.value != decimalValue.value) ? ((this.value < decimalValue.value) ? -1 : 1)
								: ((this.scale != decimalValue.scale) ? ((this.scale < decimalValue.scale) ? -1 : 1)
										: ((this.unscaled != decimalValue.unscaled) ? ((this.unscaled - decimalValue.unscaled < 0L) ? -1 : 1) : 0))));
	}
	
	/** NumberRange's name for sample: the plural operand n (visible fraction digits and the like). */
	public final double visibleDecimals(final int n) {
		return this.sample(n);
	}
	
	/** NumberRange's name for the text form. */
	public final String format() {
		return this.toString();
	}
	
	/**
	 * Maps operand index to a part: 1 magnitude, 2 int value, 3 fraction digits, 4 stripped
	 * digits, 5 scale, 6 reduced scale, 7 and 8 exponent, any other nonzero index the signed
	 * double; index 0 throws NullPointerException.
	 */
	@Override
	public final double sample(final int n) {
		if (n != 0) {
			switch (n - 1) {
				case 0: {
					final int exponent;
					if ((exponent = this.exponent) == 0) {
						return this.value;
					}
					return Math.pow(10.0, exponent) * this.value;
				}
				case 1: {
					return this.intValue();
				}
				case 2: {
					return this.unscaled;
				}
				case 3: {
					return this.stripped;
				}
				case 4: {
					return this.scale;
				}
				case 5: {
					return this.reducedScale;
				}
				case 6: {
					return this.exponent;
				}
				case 7: {
					return this.exponent;
				}
				default: {
					return this.doubleValue();
				}
			}
		}
		throw new NullPointerException();
	}
	
	/**
	 * Counts visible decimals ignoring sign, 0 for whole, infinite or NaN input. Below 10^9 it
	 * keeps six fraction digits and tests divisors 10 up to 10^6: 2.5 gives 500000, and only 10^6
	 * leaves a remainder, so 1.
	 */
	public static int countDecimalPlaces(double n) {
		if (!Double.isInfinite(n) && !Double.isNaN(n)) {
			if (n < 0.0) {
				n = -n;
			}
			final double floor = Math.floor(n);
			if (n == floor) {
				return 0;
			}
			if (n < 1.0E9) {
				long n2 = (long) (n * 1000000.0) % 1000000L;
				int i = 10;
				int n3 = 6;
				while (n3 > 0) {
					if (n2 % i != 0L) {
						return n3;
					}
					i *= 10;
					--n3;
				}
				return 0;
			}
			// Larger values use 15-digit scientific text: 1234567890.25 becomes
			// 1.234567890250000e+09, 15 mantissa decimals minus exponent 9 leave 6, and dropping
			// four trailing zeros gives 2.
			String s = String.format(Locale.ENGLISH, "%1.15e", n);
			final int lastIndex = s.lastIndexOf(101);
			int start = lastIndex + 1;
			if (s.charAt(start) == '+') {
				start = lastIndex + 2;
			}
			int n4 = lastIndex - 2 - Integer.parseInt(s.substring(start));
			if (n4 < 0) {
				return 0;
			}
			int n5 = lastIndex - 1;
			while (n4 > 0 && s.charAt(n5) == '0') {
				--n4;
				--n5;
			}
			return n4;
		} else {
			return 0;
		}
	}
	
	private void writeObject(final ObjectOutputStream objectOutputStream) throws NotSerializableException {
		throw new NotSerializableException();
	}
	
	private void readObject(final ObjectInputStream objectInputStream) throws NotSerializableException {
		throw new NotSerializableException();
	}
	
	public static int parseScale(final String s) {
		return PluralOperand.operandFromString(s);
	}
}
