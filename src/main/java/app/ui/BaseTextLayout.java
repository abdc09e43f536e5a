package app.ui;

/**
 * The small tries of TrieBase.fromBuffer (mapper 2): code points below 4096 are looked up directly in
 * the index, the rest through the full index lookup. The code doesn't give the class; its
 * subclasses (IndexedTextLayout, ByteBackedTextLayout, CharSetCodec) pass their arguments on in
 * TrieBase's order.
 */
public abstract class BaseTextLayout extends TrieBase {
    public BaseTextLayout(char[] index, IndexedSource3 data, int highValueIndex, int defaultValue, int errorValue) {
        super(index, data, highValueIndex, defaultValue, errorValue);
    }

    /** Type 2, as fromBuffer's mapper names the small tries. */
    @Override
    public final int getUnitWidth() {
        return 2;
    }

    @Override
    public final int getIndex(int c) {
        if (c >= 0) {
            if (c <= 0xFFF) {
                // Each index entry covers a 64-code-point block.
                return index[c >> 6] + (c & 0x3F);
            } else if (c <= 0x10FFFF) {
                return getFromIndex(2, c);
            }
        }
        // Negative or above 0x10FFFF maps to the last data slot.
        return dataLength - 1;
    }
}
