package app.ui;

/**
 * Iterates a CharSequence by code point, joining valid surrogate pairs and passing lone surrogates
 * through as single chars.
 */
public class CharSeqIterator extends Checked {
	
	public CharSequence text;
	public int beginIndex;
	public int pos;
	public int endIndex;

	public CharSeqIterator(GlyphState actor) {
		super(actor);
	}

	@Override
	public boolean equals(Object object) {
		// Equality is the offset from beginIndex only; the text itself is not compared.
		if (!super.equals(object)) {
			return false;
		}
		CharSeqIterator anotherIter = (CharSeqIterator) object;
		return (pos - beginIndex) == (anotherIter.pos - anotherIter.beginIndex);
	}

	@Override
	public int hashCode() {
		// We do not care
		assert false : "hashCode not designed";
		return 42;
	}

	/**
	 * Clears the inherited list, mark and name buffer before rebinding, so state from the last
	 * text cannot leak in.
	 */
	public void reset(int offset, CharSequence charSeq, boolean flag) {
		if (list == null) {
			list = new LongList();
		}
		this.list.size = 0;
		this.mark = 0;
		if (this.buffer != null) {
			this.buffer.nameBuf.setLength(0);
			this.buffer.line = 0;
		}
		this.flag = flag;
		text = charSeq;
		beginIndex = 0;
		pos = offset;
		// The whole sequence is the range; offset is taken as given and not bounds checked.
		endIndex = charSeq.length();
	}

	@Override
	public int next() {
		// Returns -1 at the end instead of throwing.
		if (pos == endIndex) {
			return -1;
		}

		char c1 = text.charAt(pos++);
		if (Character.isHighSurrogate(c1)) {
			// A high surrogate at the very end is returned alone.
			if (pos == endIndex) {
				return c1;
			}

			char c2 = text.charAt(pos);
			if (Character.isLowSurrogate(c2)) {
				pos++;
				return Character.toCodePoint(c1, c2);
			}
		}

		return c1;
	}

	@Override
	public int previous() {
		// Mirror of next: walks back one code point, -1 at beginIndex.
		if (pos == beginIndex) {
			return -1;
		}

		char c1 = text.charAt(--pos);
		if (Character.isLowSurrogate(c1)) {
			if (pos == beginIndex) {
				return c1;
			}

			char c2 = text.charAt(pos -1);
			if (Character.isHighSurrogate(c2)) {
				pos--;
				return Character.toCodePoint(c2, c1);
			}
		}

		return c1;
	}

	// Packs the next char into the high half and its lookup value into the low half.
	@Override
	public long current() {
		// End marker value, distinct from any packed char result.
		if (pos == endIndex) {
			return -4294967104L;
		}
		char c = text.charAt(pos++);
		// Example: 'A' gives 0x41 in the high 32 bits and its flags in the low 32.
		return (long)c << 32 | CharInfo.flags(c) & 0xFFFFFFFFL;
	}

	@Override
	public void skipNext(int amount) {
		// The amount counts code points, not chars; stops early at endIndex.
		while (amount > 0) {
			if (pos == endIndex) {
				break;
			}
			char c = text.charAt(pos++);
			amount--;
			
			// Bound check our characters (maybe connect them up if they are surrogates).
			if (Character.isHighSurrogate(c)) {
				if (pos < endIndex) {
					char next_c = text.charAt(pos);
					if (Character.isLowSurrogate(next_c)) {
						// This is a surrogate pair so just step past the next item.
						pos += 1;
					}
				}
			}
		}
	}

	@Override
	public void skipPrevious(int amount) {
		// Counts code points backwards and stops early at beginIndex.
		while (amount > 0) {
			if (pos == beginIndex) {
				break;
			}
			char c = text.charAt(--pos);
			amount--;
			
			// Bound check our characters (maybe connect them up if they are surrogates).
			if (Character.isLowSurrogate(c)) {
				if (pos > beginIndex) {
					char next_c = text.charAt(pos -1);
					if (Character.isHighSurrogate(next_c)) {
						// This is a surrogate pair so just step past the preceding item.
						pos -= 1;
					}
				}
			}
		}
	}
}
