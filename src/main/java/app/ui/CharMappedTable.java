package app.ui;

/**
 * The fast trie with 16-bit values (TrieBase.fromBuffer, mapper 1, width 1). The code doesn't
 * give this class; its plainest form beside MappedCharSequence (32-bit) and ByteTable (8-bit),
 * passing its arguments on in TrieBase's order.
 */
public final class CharMappedTable extends CharTrie {
    public final char[] values;

    public CharMappedTable(int highValueIndex, int defaultValue, int errorValue, char[] index, char[] values) {
        super(index, new CharArrayView(values), highValueIndex, defaultValue, errorValue);
        this.values = values;
    }

    /** Value width code 1 (16-bit values), as TrieBase.fromBuffer reads it. */
    @Override
    public final int getValueWidth() {
        return 1;
    }
}
