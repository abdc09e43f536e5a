package app.ui;

import com.ibm.icu.util.BytesTrie;
import com.ibm.icu.util.CharsTrie;
import java.text.CharacterIterator;

/**
 * The dictionary matcher over a UTF-16 trie (DictionaryLoader's type 1 data); the trie is read by
 * icu4j's CharsTrie. The code doesn't give this class; plainest form from its caller and its
 * sibling GraphemeBreakIterator (same results: lengths in code points, countOut[0] the matches).
 */
public final class DictionaryBreakIterator extends WordMatcher {
    public final String characters;

    public DictionaryBreakIterator(String characters) {
        this.characters = characters;
    }

    /** The code point at the iterator, which moves past it; -1 at the end. */
    static int nextCodePoint(CharacterIterator text) {
        char c = text.current();
        if (c == CharacterIterator.DONE) {
            return -1;
        }
        char low = text.next();
        if (Character.isHighSurrogate(c) && Character.isLowSurrogate(low)) {
            text.next();
            return Character.toCodePoint(c, low);
        }
        return c;
    }

    @Override
    public final int nextBoundary(CharacterIterator text, int maxLength, int[] lengths, int[] countOut, int limit, int[] values) {
        CharsTrie trie = new CharsTrie(this.characters, 0);
        int codePoint = nextCodePoint(text);
        if (codePoint == -1) {
            return 0;
        }
        BytesTrie.Result result = trie.firstForCodePoint(codePoint);
        int length = 1;
        int count = 0;
        while (true) {
            if (result.hasValue()) {
                if (count < limit) {
                    if (values != null) {
                        values[count] = trie.getValue();
                    }
                    lengths[count] = length;
                    count++;
                }
                if (result == BytesTrie.Result.FINAL_VALUE) {
                    break;
                }
            } else if (result == BytesTrie.Result.NO_MATCH) {
                break;
            }
            if (length >= maxLength || (codePoint = nextCodePoint(text)) == -1) {
                break;
            }
            length++;
            result = trie.nextForCodePoint(codePoint);
        }
        countOut[0] = count;
        return length;
    }
}
