package app.ui;

/**
 * Trie with a unit width of 1 whose BMP code points are looked up directly in the index.
 */
public abstract class CharTrie extends TrieBase {
	public CharTrie(char[] index, IndexedSource3 source, int root, int numEntries, int dataOffset) {
		super(index, source, root, numEntries, dataOffset);
	}

	/** valueOfCodePoint (the data index of a code point) under the name MappedCharSequence calls it by. */
	public final int toIndex(int ch) {
		return valueOfCodePoint(ch);
	}

	/** TrieBase's data index of a code point is this trie's valueOfCodePoint. */
	@Override
	public final int getIndex(int ch) {
		return valueOfCodePoint(ch);
	}

	/** getFromIndex (the full index lookup) under the name valueOfCodePoint calls it by. */
	public final int supplementaryIndex(int type, int ch) {
		return getFromIndex(type, ch);
	}

	// The value of a code point (TrieBase.get) under the names ByteTable and MappedCharSequence
	// write it by.
	public int byteAt(int ch) {
		return get(ch);
	}

	public int mapIndex(int ch) {
		return get(ch);
	}

	@Override
	public final int getUnitWidth() {
		return 1;
	}

	@Override
	public final int valueOfCodePoint(int ch) {
		if (ch >= 0) {
			if (ch <= 0xFFFF) {
				// Each index entry covers a 64-code-point block, so 0x0041 uses index[1] plus
				// offset 1.
				return index[ch >> 6] + (ch & 0x3F);
			} else if (ch <= 0x10FFFF) {
				return supplementaryIndex(1, ch);
			}
		}
		// Negative or above 0x10FFFF maps to the last data slot.
		return dataLength - 1; // illegal input code point
	}

}
