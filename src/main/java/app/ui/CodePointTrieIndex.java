/*
 * Turns a code point into an index from the wrapped table's block index, and a state into the low
 * ten bits of the table's packed value.
 */
package app.ui;

public final class CodePointTrieIndex extends BitField {
    public final CharTable trie;

    public CodePointTrieIndex(CharTable table) {
        super(table, 18);
        this.trie = table;
    }

    @Override
    public final int extractField(int codePoint) {
        // 1114111 is the highest Unicode code point
        if (codePoint <= 1114111) {
            // Sixteen code points share one block, so 65 becomes 4; values above the limit are
            // looked up unshifted.
            codePoint >>= 4;
        }

        return this.trie.blockIndex.lookup(codePoint);
    }

    @Override
    public final int extractFieldFromState(int state) {
        return 1023 & this.trie.packedValue;
    }
}
