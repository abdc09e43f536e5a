package app.ui;

public final class IndexedTextLayout extends BaseTextLayout {
    /**
     * Wraps the index array in an IndexTable and passes the arguments on in the base class's
     * order.
     */
    public IndexedTextLayout(int offset, int length, int flags, char[] charData, int[] indices) {
        super(charData, new IntArrayWrapper(indices), offset, length, flags);
    }

    /** Value width code 2 (32-bit values), as TrieBase.fromBuffer reads it. */
    @Override
    public final int getValueWidth() {
        return 2;
    }
}
