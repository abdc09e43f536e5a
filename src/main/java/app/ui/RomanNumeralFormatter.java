/*
 * Turns 1 to 39999 into Roman numerals, optionally in lower case; any other value comes back as
 * plain decimal text.
 */
package app.ui;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public final class RomanNumeralFormatter extends Alphabet
{
	private static final String RN_DIGITS = "";

	private static final String RN_LETTERS = "";

	private static final byte[] RN_SUBDIGITS = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1};

	public final boolean lowerCase;

	public RomanNumeralFormatter(boolean lowerCase)
	{
		this.lowerCase = lowerCase;
	}

	@Override
	public final String toLetters(int value)
	{
		if (value < 1 || value >= 40000)
		{
			return Integer.toString(value);
		}

		ConcurrentHashMap cached = TextFormatter.CACHE;

		if (value < 1 || value >= 40000)
		{
			throw new IllegalArgumentException();
		}

		StringBuilder sb = new StringBuilder();
		int pos = 0;
		int numn = 0;
		// Walks the 17 steps in order. While value is at least the step's digit value, appends
		// RN_SUBDIGITS[numn] letters from RN_LETTERS starting at pos, then moves pos past that run
		// of one or two letters.
		do
		{
			char dg = RN_DIGITS.charAt(numn);
			byte d = RN_SUBDIGITS[numn];
			while (value >= dg)
			{
				sb.append(RN_LETTERS, pos, pos + d);
				value -= dg;
			}
			pos += d;
		} while (++numn < 17);

		String roman = sb.toString();
		if (lowerCase)
		{
			// Locale.ENGLISH keeps the lower-casing independent of the default locale.
			roman = roman.toLowerCase(Locale.ENGLISH);
		}
		return roman;
	}
}
