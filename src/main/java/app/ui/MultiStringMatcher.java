package app.ui;

import java.util.ArrayList;

/**
 * Spans text over a set of code points combined with a list of multi-character strings.
 */
public final class MultiStringMatcher {

	public final boolean      bothDirections;      // true if forward and backward overlap lengths are both stored
	public final ArrayList    patterns;            // the strings of the set, empty ones removed
	public       short[]      skips;               // per string: overlap length with a span, 255 if the string is fully in charSet
	public final UnicodeSetBuilder charSet;          // the code points of the set
	public final int          maxLength;           // length of the longest pattern string
	public final BitArray     buffer;              // ring of offsets at which a match can continue
	public boolean needsCharCheck;       // true if some pattern is not fully contained in charSet
	public UnicodeSetBuilder pendingCharSet; // charSet plus the first/last code points of the patterns, used for simple spans


	/**
	 * Values of 0xfe and above collapse to 0xfe, which means "too long to store", so 255 stays
	 * reserved for strings fully inside charSet. For example, 300 becomes 254.
	 */
	public static short clampSkip(int skip) {
		return skip < 0xfe ? (short)skip : (short)0xfe;
	}

	/**
	 * @param charSet all codepoints of the set.
	 * @param pat     the set of patterns.
	 * @param type    bit flags selecting which tables are built.
	 */
	public MultiStringMatcher(UnicodeSetBuilder charSet, ArrayList pat, int type) {
		// A fresh builder is filled from the argument, so the freeze and add calls below change
		// only this copy.
		this.charSet = new UnicodeSetBuilder(Character.MIN_CODE_POINT, Character.MAX_CODE_POINT);
		this.patterns = pat;
		// Both directions are stored only when type is exactly 127. Setting the 0x10 and 0x20 bits
		// alone does not do it.
		this.bothDirections = type == 127;

		this.charSet.retainAll(charSet);
		if ((type & 1) != 0) {
			// pendingCharSet starts as the very same object as charSet. addCodePoint replaces it
			// with a copy before the first change.
			this.pendingCharSet = this.charSet;
		}
		this.buffer = new BitArray();

		int count  = this.patterns.size();
		int maxLen = 0;
		this.needsCharCheck = false;
		// Empty strings are removed from the caller's own list. i is not advanced after a removal,
		// so the element shifted into slot i is still checked.
		for (int i = 0; i < count; ) {
			String pattern = (String)this.patterns.get(i);
			int    len     = pattern.length();
			if (len == 0) {
				this.patterns.remove(i);
				count -= 1;
				continue;
			}
			if (this.charSet.spanLength(pattern) < len) {
				this.needsCharCheck = true;
			}
			if (len > maxLen) {
				maxLen = len;
			}
			i++;
		}
		this.maxLength = maxLen;

		// skips stays null unless some string leaves charSet or bit 0x40 is set.
		if (this.needsCharCheck || (type & 0x40) != 0) {
			if (this.bothDirections) {
				this.charSet.freeze();
			}
			final int offset;
			// With both directions, forward overlaps sit at [0, count) and backward ones at
			// [count, 2*count). Otherwise both share index i, so the backward value overwrites the
			// forward one.
			this.skips = new short[this.bothDirections ? (count * 2) : count];
			if (this.bothDirections) {
				offset = count;
			}
			else {
				offset = 0;
			}
			for (int i = 0; i < count; i++) {
				String pattern = (String)this.patterns.get(i);
				int    len     = pattern.length();
				int    spanLength = this.charSet.spanLength(pattern);
				if (spanLength < len) {
					if ((type & 2) != 0) {
						if ((type & 0x20) != 0) {
							// Number of leading chars inside charSet. For "abX" with a and b in
							// the set, this is 2.
							this.skips[i] = clampSkip(spanLength);
						}
						if ((type & 0x10) != 0) {
							// Number of trailing chars inside charSet: the length minus the
							// position where the backward span stops.
							this.skips[offset + i] = clampSkip(len - this.charSet.spanBack(pattern, len, 2));
						}
					}
					else {
						this.skips[offset + i] = 0;
						this.skips[i] = 0;
					}
					// The first and last code points of a partial string are added so the simple
					// span stops wherever such a string could start or end.
					if (pendingCharSet != null) {
						if ((type & 0x20) != 0) {
							this.addCodePoint(pattern.codePointAt(0));
						}
						if ((type & 0x10) != 0) {
							this.addCodePoint(Character.codePointBefore(pattern, len));
						}
					}
				}
				else if (this.bothDirections) {
					this.skips[offset + i] = 255;
					this.skips[i] = 255;
				}
				else {
					this.skips[i] = 255;
				}
			}
			if (this.bothDirections) {
				this.pendingCharSet.freeze();
			}
		}
	}

	/**
	 * Determines if the codepoint is contained in the internal charSet.
	 */
	public final boolean containsCodePoint(int codePoint) {
		return this.charSet.contains(codePoint);
	}

	/**
	 * Checks whether the pattern occurs at textStart without splitting a surrogate pair at either end.
	 */
	public static boolean matchesAt(CharSequence text, int textStart, int textEnd, String pattern, int len) {
		// Caller must ensure 0 <= textStart and textStart + len <= text length. The compare runs
		// from the last char backwards.
		int end = textStart + len;
		int offset = end;
		while (len-- > 0) {
			if (text.charAt(--offset) != pattern.charAt(len)) {
				return false;
			}
		}
		// A match is rejected if it starts on the low half, or ends before the low half, of a
		// surrogate pair.
		return (textStart <= 0 || !Character.isHighSurrogate(text.charAt(textStart - 1)) || !Character.isLowSurrogate(text.charAt(textStart)))
			&& (end >= textEnd || !Character.isHighSurrogate(text.charAt(end - 1)) || !Character.isLowSurrogate(text.charAt(end)));
	}

	// Returns the char count of the code point at textStart, negative if it is not in charSet.
	public static int matchLengthAt(UnicodeSetBuilder charSet, CharSequence text, int textStart, int bytesLeft) {
		char ch1 = text.charAt(textStart);
		// bytesLeft counts chars left in the text. A high surrogate in the last position, or one
		// not followed by a low surrogate, is measured as a single char.
		if (ch1 >= 0xd800 && ch1 <= 0xdbff && bytesLeft >= 2) {
			char ch2 = text.charAt(textStart + 1);
			if (Surrogates.isLowSurrogate(ch2)) {
				if (charSet.contains(Character.toCodePoint(ch1, ch2))) {
					return 2;
				}
				// Negative only to mark "not in set". The magnitude still gives the width, so
				// callers can step over the code point.
				return -2;
			}
		}
		if (charSet.contains(ch1)) {
			return 1;
		}
		return -1;
	}

	// Returns the char count of the code point before cursor, negative if it is not in charSet.
	public static int matchLengthBefore(UnicodeSetBuilder charSet, CharSequence text, int cursor) {
		char ch1 = text.charAt(cursor - 1);
		if (ch1 >= 0xdc00 && ch1 <= 0xdfff && cursor >= 2) {
			char ch2 = text.charAt(cursor - 2);
			if (Surrogates.isHighSurrogate(ch2)) {
				if (charSet.contains(Character.toCodePoint(ch2, ch1))) {
					return 2;
				}
				return -2;
			}
		}
		if (charSet.contains(ch1)) {
			return 1;
		}
		return -1;
	}


	/**
	 * Returns the first position from cursor at which a code point of charSet or a pattern starts,
	 * or the text length if there is none.
	 */
	public final int findFirstChar(CharSequence text, int cursor) {
		int b;
		final int le0 = text.length();
		final int patl = this.patterns.size();
		// Needs pendingCharSet, which is set only by type bit 1. b is where the span over
		// pendingCharSet stops.
		while ((b = this.pendingCharSet.span(text, cursor, 1)) != le0) {
			int togo = le0 - b;
			int wid;
			if ((wid = matchLengthAt(this.charSet, text, b, togo)) > 0) { // a code point of the set starts here
				return b;
			}
			for (int j = 0; j < patl; j++) {
				if (this.skips[j] == 255) { // patterns fully contained in charSet are already covered
					continue;
				}
				String pattern = (String)this.patterns.get(j);
				final int plen = pattern.length();
				if (plen <= togo && matchesAt(text, b, le0, pattern, plen)) {
					return b;
				}
			}
			// wid is negative here, so cursor moves forward past the code point. For example, b =
			// 10 and wid = -2 give 12.
			cursor = b - wid;
			// The rejected code point was the last one in the text.
			if (togo + wid == 0) {
				break;
			}
		}
		return le0;
	}

	/**
	 * Synchronized because the type 2 and longest-match paths share the buffer ring.
	 */
	public final synchronized int findBackward(CharSequence text, int cursor, int type) {
		final int from = cursor;
		if (type == 1) {
			int b;
			int wid;
			int j;
			final int patl = this.patterns.size();
			while ((b = this.pendingCharSet.spanBack(text, cursor, 1)) != 0) {
				if ((wid = matchLengthBefore(this.charSet, text, b)) > 0) { // a code point of the set ends here
					return b;
				}
				else {
					for (j = 0; j < patl; j++) {
						if (this.skips[j] == 255) { // patterns fully contained in charSet are already covered
							continue;
						}
						String pattern = (String)this.patterns.get(j);
						final int plen = pattern.length();
						if (plen <= b && matchesAt(text, b - plen, from, pattern, plen)) {
							return b;
						}
					}
					// wid is negative, so this steps back over the rejected code point. A result
					// of 0 means the text start was reached.
					if ((cursor = b + wid) == 0) {
						break;
					}
				}
			}
			return 0;
		}
		int b;
		if ((b = this.charSet.spanBack(text, from, 2)) == 0) {
			return 0;
		}
		int togo = from - b;
		// The ring only needs room when every match is tracked (type 2). The longest-match mode
		// jumps directly.
		this.buffer.resetCapacity(type == 2 ? this.maxLength : 0);
		final int patl = this.patterns.size();
		final int start1 = this.bothDirections ? patl : 0;
		while (true) {
			skipped: {
				if (type == 2) {
					for (int j = 0; j < patl; j++) {
						int overlap = this.skips[start1 + j];
						if (overlap == 255) {
							continue;
						}
						String pattern = (String)this.patterns.get(j);
						final int plen = pattern.length();
						if (overlap >= 0xfe) {
							// An overlap too long to store becomes the pattern length minus the
							// width of its first code point.
							overlap = plen - pattern.offsetByCodePoints(0, 1);
						}
						// The overlap cannot exceed the chars just spanned.
						if (overlap > togo) {
							overlap = togo;
						}
						for (int off = plen - overlap; off <= b; off++) {
							int slot = this.buffer.cursor + off;
							int[] ring = this.buffer.bits;
							if (slot >= ring.length) {
								slot -= ring.length;
							}
							if (ring[slot] == 0 && matchesAt(text, b - off, from, pattern, plen)) {
								// A match starting at index 0 ends the search at the text start.
								if (off == b) {
									return 0;
								}
								ring[slot] = 1;
								this.buffer.cardinality++;
							}
							if (overlap == 0) {
								break;
							}
							overlap--;
						}
					}
				}
				else {
					int min = 0;
					int wid = 0;
					for (int j = 0; j < patl; j++) {
						int overlap = this.skips[start1 + j];
						String pattern = (String)this.patterns.get(j);
						final int plen = pattern.length();
						if (overlap >= 0xfe) {
							overlap = plen - pattern.offsetByCodePoints(0, 1);
						}
						if (overlap > togo) {
							overlap = togo;
						}
						for (int off = plen - overlap; off <= b && overlap >= wid; overlap--, off++) {
							// Keeps the match that overlaps most. On equal overlap, the one
							// reaching furthest back wins.
							if ((overlap > wid || off > min) && matchesAt(text, b - off, from, pattern, plen)) {
								wid = overlap;
								min = off;
								break;
							}
						}
					}
					if (min != 0 || wid != 0) { // take the longest match
						if ((b -= min) == 0) {
							return 0;
						}
						break skipped;
					}
				}
				// Right after a span, or with no progress, the result is b unless a recorded match
				// offset is pending.
				if (togo != 0 || b == from) {
					if (this.buffer.cardinality == 0) {
						return b;
					}
					b -= this.buffer.nextSetBit();
					togo = 0;
					continue;
				}
				if (this.buffer.cardinality == 0) {
					// With nothing pending, span again. Stop when the span makes no progress or
					// reaches the start.
					int nextBoundary = this.charSet.spanBack(text, b, 2);
					int min = b - nextBoundary;
					if (nextBoundary != 0 && min != 0) {
						togo = min;
						b = nextBoundary;
						continue;
					}
					return nextBoundary;
				}
				int wid;
				if ((wid = matchLengthBefore(this.charSet, text, b)) <= 0) {
					b -= this.buffer.nextSetBit();
					togo = 0;
					continue;
				}
				if (wid == b) {
					return 0;
				}
				b -= wid;
				// The ring cursor advances by the width just consumed, and the slot it lands on is
				// cleared.
				int slot = this.buffer.cursor + wid;
				int[] ring = this.buffer.bits;
				if (slot >= ring.length) {
					slot -= ring.length;
				}
				if (ring[slot] != 0) {
					ring[slot] = 0;
					this.buffer.cardinality--;
				}
				this.buffer.cursor = slot;
			}
			togo = 0;
		}
	}


	/**
	 * Returns the end of the span starting at the given offset.
	 *
	 * @param text the text to be searched
	 * @param from the offset at which to start
	 * @param type 1 for a simple span, 2 for all matches, otherwise the longest match
	 * @return the end of the span
	 */
	public final int findForward(CharSequence text, int from, int type) {
		if (type == 1) {
			return findFirstChar(text, from);
		}
		else {
			int matchStart;
			final int le0 = text.length();
			// The whole rest of the text lies inside the set.
			if ((matchStart = this.charSet.span(text, from, 2)) == le0) { // the rest of the text is in the set
				return matchStart;
			}
			synchronized (this) {
				this.buffer.resetCapacity(type == 2 ? this.maxLength : 0);
				int togo = le0 - matchStart;
				int spanLength = matchStart - from;
				final int patl = this.patterns.size();
				while (true) {
					skipped: {
						if (type == 2) {
							for (int j = 0; j < patl; j++) {
								int skp = this.skips[j];
								if (skp == 255) {
									continue;
								}
								String pattern = (String)this.patterns.get(j);
								final int plen = pattern.length();
								if (skp >= 0xfe) {
									// An overlap too long to store becomes the offset of the
									// pattern's last code point.
									skp = pattern.offsetByCodePoints(plen, -1);
								}
								if (skp > spanLength) {
									skp = spanLength;
								}
								for (int off = plen - skp; off <= togo; off++) {
									int slot = this.buffer.cursor + off;
									int[] ring = this.buffer.bits;
									if (slot >= ring.length) {
										slot -= ring.length;
									}
									// The pattern starts skp chars before matchStart. Its end,
									// matchStart + off, is the offset recorded in the ring.
									if (ring[slot] == 0 && matchesAt(text, matchStart - skp, le0, pattern, plen)) {
										// A match reaching the text end ends the span there.
										if (off == togo) {
											return le0;
										}
										ring[slot] = 1;
										this.buffer.cardinality++;
									}
									if (skp == 0) {
										break;
									}
									skp--;
								}
							}
						}
						else {
							int min1 = 0;
							int wid = 0;
							for (int j = 0; j < patl; j++) {
								int skp = this.skips[j];
								String pattern = (String)this.patterns.get(j);
								final int plen = pattern.length();
								if (skp >= 0xfe) {
									skp = pattern.offsetByCodePoints(plen, -1);
								}
								if (skp > spanLength) {
									skp = spanLength;
								}
								for (int off = plen - skp; off <= togo && skp >= wid; skp--, off++) {
									if ((skp > wid || off > min1) && matchesAt(text, matchStart - skp, le0, pattern, plen)) {
										wid = skp;
										min1 = off;
										break;
									}
								}
							}
							// Jumps past the longest match found. If that reaches the end, the
							// span covers the whole text.
							if (min1 != 0 || wid != 0) { // take the longest match
								matchStart += min1;
								if ((togo -= min1) == 0) {
									return le0;
								}
								break skipped;
							}
						}
						if (spanLength != 0 || matchStart == 0) {
							if (this.buffer.cardinality == 0) {
								return matchStart;
							}
							int shift = this.buffer.nextSetBit();
							matchStart += shift;
							togo -= shift;
							spanLength = 0;
							continue;
						}
						if (this.buffer.cardinality == 0) {
							int b1 = this.charSet.span(text, matchStart, 2);
							int mi1 = b1 - matchStart;
							if (mi1 != togo && mi1 != 0) {
								matchStart += mi1;
								togo -= mi1;
								spanLength = mi1;
								continue;
							}
							return b1;
						}
						int b1;
						if ((b1 = matchLengthAt(this.charSet, text, matchStart, togo)) <= 0) {
							int shift = this.buffer.nextSetBit();
							matchStart += shift;
							togo -= shift;
							spanLength = 0;
							continue;
						}
						if (b1 == togo) {
							return le0;
						}
						matchStart += b1;
						togo -= b1;
						int slot = this.buffer.cursor + b1;
						int[] ring = this.buffer.bits;
						if (slot >= ring.length) {
							slot -= ring.length;
						}
						if (ring[slot] != 0) {
							ring[slot] = 0;
							this.buffer.cardinality--;
						}
						this.buffer.cursor = slot;
					}
					spanLength = 0;
				}
			}
		}

	}

	public final void addCodePoint(int cp) {
		// Copy-on-write: no copy is made when cp is already in charSet.
		if (Utils.same(this.pendingCharSet, null) || Utils.same(this.pendingCharSet, this.charSet)) {
			if (this.charSet.contains(cp)) {
				return;
			}
			this.pendingCharSet = new UnicodeSetBuilder(this.charSet);
		}
		// The set may have been frozen by the constructor.
		this.pendingCharSet.ensureMutable();
		this.pendingCharSet.add(cp);
	}
}
