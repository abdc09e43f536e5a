/*
 * Holds option flags plus a 256-entry byte map and a sorted key list used by remap to rewrite the
 * top byte of encoded values. The map and keys come either from an existing table, adopted by
 * setFromRanges when the encoded entries pass its checks, or from rebuildFromSymbols, which asks
 * GlyphState for ranges and derives them. setStrength and setMaxVariable pack settings into flags.
 * equals and hashCode look at flags, symbols and, when flag bits 0x0c are set, the seed.
 */
package app.ui;

import java.util.Arrays;

public final class ModelState extends ReferenceCounted {

	/**
	 * When true, every AssertionError check below is skipped.
	 */
	static final boolean assertionsOff = !ModelState.class.desiredAssertionStatus();
	/** CollationTable's name for assertionsOff. */
	static final boolean assertionsDisabled = assertionsOff;

	/**
	 * By the bit layouts used below, this default holds strength 2 in bits 12–15 and maxVariable 1
	 * in bits 4–6.
	 */
	public int flags = 0x2010;
	public static final int[] EMPTY_INTS = new int[0];
	public int[] symbols = EMPTY_INTS;
	public int lastSymbol = -1;
	public char[] buffer = new char[0x0180];
	public long seed;
	public byte[] byteMap;
	public long maxValue;
	public long[] keys;

	@Override
	public final ModelState clone() {
		ModelState state = (ModelState) super.copy();
		// The copy gets its own buffer array, so writes to one object's buffer do not reach the
		// other.
		state.buffer = this.buffer.clone();
		return state;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null) return false;
		Class otherClass = other.getClass();
		if (!ModelState.class.equals(otherClass)) return false;
		ModelState state = (ModelState) other;
		if (this.flags != state.flags) return false;
		if ((this.flags & 0x0c) != 0 && this.seed != state.seed) return false;
		if (!Arrays.equals(this.symbols, state.symbols)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = this.flags << 8;
		// The long seed is folded in and the compound assignment truncates it to int; this matches
		// equals, which compares seed only under the same flag bits.
		if ((this.flags & 0x0c) != 0) result ^= this.seed;
		result ^= this.symbols.length;
		int i = 0;
		for (int len = this.symbols.length; i < len; ++i) {
			result ^= this.symbols[i] << i;
		}
		return result;
	}

	public final void setFromRanges(GlyphState glyphs, int[] source, int split, byte[] table) {
		// Entries before split are the symbol ranges and entries from split on are encoded
		// entries.
		int[] ranges = split == source.length ? source : Arrays.copyOf(source, split);
		int len = source.length;
		int numValid = len - split;
		if (table == null) {
			this.rebuildFromSymbols(glyphs, ranges);
			return;
		} else if (numValid == 0) {
			// With no encoded entries, the table is kept only if no entry from 1 to 255 is zero;
			// the first zero found sends the work to rebuildFromSymbols.
			if (!assertionsOff && table[0] != 0) throw new AssertionError();
			int i = 1;
			while (true) {
				if (i >= 256) {
				} else if (table[i] == 0) {
					this.rebuildFromSymbols(glyphs, ranges);
					return;
				} else {
					++i;
					continue;
				}
				break;
			}
		} else if (numValid < 2
			|| (source[split] & 0xffff) != 0
			|| (source[len - 1] & 0xffff) == 0) {
			this.rebuildFromSymbols(glyphs, ranges);
			return;
		}
		this.byteMap = table;
		this.symbols = ranges;
		// skip the leading ranges that carry no offset
		int ix;
		for (ix = split; ix < len; ++ix) {
			if ((source[ix] & 0x00ff0000) != 0) break;
		}
		if (ix == len) {
			if (!ModelState.assertionsOff) {
				if (table[0] != 0) throw new AssertionError();
				int i = 1;
				while (true) {
					if (i >= 256) {
					} else if (table[i] == 0) {
						throw new AssertionError();
					} else {
						++i;
						continue;
					}
					break;
				}
			}
			this.maxValue = 0;
			this.keys = null;
		} else {
			// Entries after the skipped prefix carry offsets, and their top byte must map to zero
			// in the table.
			if (!ModelState.assertionsOff && table[source[ix] >>> 24] != 0) throw new AssertionError();
			this.maxValue = source[len - 1] & 0xffff0000L;
			int count = len - ix;
			if (count == 0) {
				this.keys = null;
				return;
			}
			this.keys = new long[count];
			for (int k = 0; k < count; ++k) {
				this.keys[k] = source[ix++] & 0xffff_ffffL;
			}
		}
	}

	public final void rebuildFromSymbols(GlyphState glyphs, int[] source) {
		if (source.length == 0) {
			this.byteMap = null;
			this.maxValue = 0;
			this.keys = null;
			this.symbols = EMPTY_INTS;
		} else if (source.length == 1 && source[0] == 103) {
			this.byteMap = null;
			this.maxValue = 0;
			this.keys = null;
			this.symbols = EMPTY_INTS;
		} else {
			IntStack collected = new IntStack();
			glyphs.collectRanges(source, false, collected);
			int numRanges = collected.size;
			if (numRanges == 0) {
				this.byteMap = null;
				this.maxValue = 0;
				this.keys = null;
				this.symbols = EMPTY_INTS;
				return;
			}
			int[] encoded = collected.items;
			if (!ModelState.assertionsOff) {
				if (numRanges < 2) throw new AssertionError();
				if ((encoded[0] & 0xffff) != 0) throw new AssertionError();
				if ((encoded[numRanges - 1] & 0xffff) == 0) throw new AssertionError();
			}
			this.maxValue = encoded[numRanges - 1] & 0xffff_0000L;
			byte[] map = new byte[256];
			int cursor = 0;
			int firstCumulative = -1;
			int i = 0;
			outer_loop:
			while (true) {
				if (i >= numRanges) {
					break outer_loop;
				}
				int t = encoded[i];
				// The top byte of each entry marks where its run ends. Positions from the cursor
				// up to that byte map to the position plus the entry's low byte, truncated to 8
				// bits. Example: t = 0x05000003 starting at cursor 0 sets map[0..4] to 3..7 and
				// moves the cursor to 5.
				int nextCursor = t >>> 24;
				int k = cursor;
				while (k < nextCursor) {
					int mapEntry = k++;
					map[k - 1] = (byte) (mapEntry + t);
				}
				cursor = k;
				// An entry with bits 16–23 set also maps its end position to 0, which makes remap
				// take the key path. The first such entry starts the key list.
				if ((t & 0x00ff_0000) != 0) {
					map[nextCursor] = 0;
					cursor = nextCursor + 1;
					if (firstCumulative < 0) firstCumulative = i;
				}
				++i;
			}
			// Positions past the last run map to themselves.
			int i2 = cursor;
			while (true) {
				if (i2 > 255) {
					break;
				} else {
					map[i2] = (byte) i2;
					++i2;
				}
			}
			int len;
			if (firstCumulative < 0) {
				firstCumulative = 0;
				len = firstCumulative;
			} else {
				len = numRanges - firstCumulative;
			}
			if (!ModelState.assertionsOff && source.length == 0) {
				throw new AssertionError();
			}
			this.byteMap = map;
			this.symbols = source;
			if (len == 0) {
				this.keys = null;
				return;
			}
			this.keys = new long[len];
			for (int k = 0; k < len; ++k) {
				this.keys[k] = encoded[firstCumulative++] & 0xffff_ffffL;
			}
		}
	}

	public final long remap(long encoded) {
		// byteMap must be non-null, so a table must have been built or adopted first. Only the top
		// byte of the low 32 bits selects the entry.
		byte mapped = this.byteMap[(int) encoded >>> 24];
		long offset;
		if (mapped == 0 && encoded > 1) {
			if (!ModelState.assertionsOff && this.maxValue <= 0) {
				throw new AssertionError();
			}
			if (encoded < this.maxValue) {
				int cmp = 0;
				// The search needs no bound: encoded < maxValue keeps maskedEnc below maxValue,
				// and the last key is maxValue plus a nonzero low half.
				long maskedEnc = encoded | 0x0000ffff;
				long key;
				while (true) {
					key = this.keys[cmp];
					if (maskedEnc < key) break;
					++cmp;
				}
				// The key's low 16 bits, read as a signed short and shifted to the top byte, are
				// added to the input.
				offset = (long) (short) key;
				offset <<= 24;
				return encoded + offset;
			}
			offset = 0;
			return encoded + offset;
		}
		// Example: encoded 0x05123456 with map[5] = 7 gives 0x07123456.
		offset = (mapped & 0xffL) << 24;
		return encoded & 0x00ff_ffffL | offset;
	}

	public final void setStrength(int strength) {
		// Only 0–3 and 15 are accepted. Example: strength 3 on the default flags 0x2010 gives
		// 0x3010.
		if (strength != 15) {
			switch (strength) {
				case 0:
				case 1:
				case 2:
				case 3:
					break;
				default:
					throw new IllegalArgumentException("illegal strength value " + strength);
			}
		}
		this.flags = this.flags & 0xffff_0fff | strength << 12;
	}

	public final void setMaxVariable(int value, int defaultOptions) {
		int flagVal = this.flags;
		flagVal &= 0xffff_ff8f;
		switch (value) {
			case -1: {
				// With -1, bits 4–6 are copied from defaultOptions instead of set from value.
				this.flags = flagVal | defaultOptions & 0x70;
				break;
			}
			case 0:
			case 1:
			case 2:
			case 3: {
				this.flags = flagVal | value << 4;
				break;
			}
			default: {
				throw new IllegalArgumentException("illegal maxVariable value " + value);
			}
		}
	}

	public final int getMaxVariable() {
		return (this.flags & 0x70) >> 4;
	}
}
