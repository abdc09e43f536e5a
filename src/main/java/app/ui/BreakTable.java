package app.ui;

import com.ibm.icu.util.BytesTrie;
import com.ibm.icu.util.CharsTrie;

/**
 * One of LookaheadBreakIterator's exception tables: a trie of the text around a break that must
 * not be broken, read by icu4j's CharsTrie, code point by code point. The caller resets a walk by
 * setting state to startState and lastCode to -1; the next transition then starts at the root.
 * transition answers the step's result numbered as ByteTrieWalker's (1 no match, 2 and 3 a value),
 * kind the value reached (1 partial, 2 a whole match). The code doesn't give this class: its
 * plainest form from LookaheadBreakIterator.
 */
public final class BreakTable implements Cloneable {
    public CharsTrie trie;
    public final int startState = 0;
    public int state;
    public int lastCode = -1;

    public BreakTable(CharsTrie trie) {
        this.trie = trie;
    }

    public int transition(int codePoint) {
        if (this.lastCode == -1) {
            this.trie.reset();
        }
        this.lastCode = codePoint;
        BytesTrie.Result result = this.trie.nextForCodePoint(codePoint);
        return this.state = ByteTrieWalker.code(result);
    }

    public int kind() {
        return this.trie.getValue();
    }

    public BreakTable duplicate() throws CloneNotSupportedException {
        BreakTable copy = (BreakTable) super.clone();
        copy.trie = this.trie.clone();
        return copy;
    }
}
