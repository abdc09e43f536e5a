/*
 * Turns a positive int into a bijective base-n numeral over the symbol string. It falls back to
 * decimal text when the value is below 1 or no symbols are set.
 */
package app.ui;

import java.util.concurrent.ConcurrentHashMap;

public class Alphabet {

	public static final Alphabet EMPTY = new Alphabet();
	public final String symbols;

	public Alphabet() {
		symbols = null;
	}

	public Alphabet(String syms) {
		symbols = syms;
	}

	public String toLetters(int value) {
		final String symbols_2;
		if (value < 1 || (symbols_2 = symbols) == null) {
			return Integer.toString(value);
		}
		final ConcurrentHashMap cache = TextFormatter.CACHE;
		if (value < 1) {
			throw new IllegalArgumentException("value");
		}
		// Thirty-two places are enough for any int with two or more symbols; one symbol needs value places.
		final char[] buf = new char[symbols_2.length() == 1 ? value : 32];
		int off = buf.length;
		int d;
		// Taking one off before each digit makes the numeral bijective. With "AB", 3 gives d=2 and
		// 'A' with value 1, then d=0 and 'A', so the result is "AA".
		do {
			d = value - 1;
			buf[--off] = symbols_2.charAt((d % symbols_2.length()));
		} while ((value = d / symbols_2.length()) > 0);
		return new String(buf, off, buf.length - off);
	}
}
