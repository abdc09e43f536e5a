package app.ui;

import com.ibm.icu.util.BytesTrie;

/**
 * GraphemeBreakIterator's walk over a byte-serialized dictionary trie, read by icu4j's BytesTrie.
 * The results are numbered as that caller reads them: 0 no value yet, 1 no match, 2 a value with
 * more to come, 3 a final value. The code doesn't give this class (LzUtil is the unrelated match
 * length of the LZ coder): its plainest form from GraphemeBreakIterator.
 */
public final class ByteTrieWalker {
    public final BytesTrie trie;
    /** Set by the caller before the first step (-1); the walk itself keeps its state in the trie. */
    public int state;

    public ByteTrieWalker(byte[] bytes, int offset) {
        this.trie = new BytesTrie(bytes, offset);
    }

    /** Starts again at the root with one byte; the caller passes 0 as from, the code doesn't say what else it takes. */
    public int first(int from, int inByte) {
        return code(this.trie.first(inByte));
    }

    public int advance(int inByte) {
        return code(this.trie.next(inByte));
    }

    public int currentValue() {
        return this.trie.getValue();
    }

    static int code(BytesTrie.Result result) {
        switch (result) {
            case NO_MATCH:
                return 1;
            case INTERMEDIATE_VALUE:
                return 2;
            case FINAL_VALUE:
                return 3;
            default:
                return 0;
        }
    }
}
