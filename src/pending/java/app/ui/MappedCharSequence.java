package app.ui;

public final class MappedCharSequence extends CharSequenceBase {

	public final int[] indexMap;

	public MappedCharSequence(final int offset, final int length, final int capacity, final char[] data,
			final int[] indexMap) {
		super(data, new IntArrayWrapper(indexMap), offset, length, capacity);
		this.indexMap = indexMap;
	}

	@Override
	public final int mapIndex(int index) {
		index = toIndex(index);
		return indexMap[index];
	}

}
