/*
 * A character trie whose values come from an int array.
 */
package app.ui;

public final class MappedCharSequence extends CharTrie {

	public final int[] indexMap;

	public MappedCharSequence(final int offset, final int length, final int capacity, final char[] data,
			final int[] indexMap) {
		// The same array goes to the superclass wrapped and is kept raw for fast lookup.
		super(data, new IntArrayWrapper(indexMap), offset, length, capacity);
		this.indexMap = indexMap;
	}

	@Override
	public final int mapIndex(int index) {
		// The index is first converted by toIndex; a converted index outside indexMap throws
		// ArrayIndexOutOfBoundsException.
		index = toIndex(index);
		return indexMap[index];
	}

    /** Value width code 2 (32-bit values), as TrieBase.fromBuffer reads it. */
    @Override
    public final int getValueWidth() {
        return 2;
    }
}
